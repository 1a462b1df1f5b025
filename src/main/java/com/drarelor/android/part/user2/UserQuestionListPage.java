/*
 * Shows the session user's questions as a paged, cached list. initViews creates a full-size
 * MySimpleListview as the page container, and initData passes it to a PagedListController. Its
 * FeedListParams give the endpoint, a userId parameter, the cache key, a MyQuestionHolder and the
 * MyQuestionInfo item class, with no item spacing. loadData fetches the next page only while the
 * controller reports more, so initData must have run first.
 */
package com.drarelor.android.part.user2;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.question.MyQuestionInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.holder.MyQuestionHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserQuestionListPage extends BaseListPage {

    private MySimpleListview questionListView;
    private PagedListController loader;
    private static final String TAG = "NormalUserOrderActivity";

    public UserQuestionListPage(Activity activity, String sysuser) {
        super(activity, sysuser);
    }

    @Override
    protected void initViews() {
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);

        // This typed reference is what initData gives the controller.
        questionListView = (MySimpleListview) container;
    }

    @Override
    protected void initData() {
        loader = new PagedListController(questionListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/question/userQuestionList/v1.json";
            }

            @Override
            public Map getParams() {
                Map params = new HashMap();
                // userId is the session key from UiUtils, not the sysuser passed to the
                // constructor.
                params.put("userId", UiUtils.getSessionKey());
                return params;
            }

            @Override
            public String getCacheKey() {
                // TAG is the cache key, so cached pages are stored under that string.
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject json, String data) {
                // Returns data unchanged; json is ignored.
                return data;
            }

            @Override
            public ItemBinder createHolder() {
                return new MyQuestionHolder();
            }

            @Override
            public Class getItemClass() {
                return MyQuestionInfo.class;
            }

        }, null);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // Without more pages the call is a no-op.
        if (loader.getHasMore()) {
            loader.loadNextPage();
        }
    }
}
