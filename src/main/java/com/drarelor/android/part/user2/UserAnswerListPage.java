/*
 * Shows the session user's answers as a paged, cached list. initViews creates a full-size
 * MySimpleListview as the page container, and initData hands it to a PagedListController. A
 * FeedListParams configures that controller with the endpoint, the uid parameter, the cache key,
 * the item holder and item class, plus a 15 dp top spacing. loadData then asks the controller for
 * the next page only while it reports more.
 */
package com.drarelor.android.part.user2;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.UserHomeAnswerInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;
import com.drarelor.newpack.simplelist.holder.UserHomeAnswerHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserAnswerListPage extends BaseListPage {

    private MySimpleListview answerListView;
    private PagedListController loader;
    private static final String TAG = "NormalUserOrderActivity";


    public UserAnswerListPage(Activity activity, String sysuser) {
        super(activity, sysuser);
    }

    @Override
    protected void initViews() {
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);
        // initData passes this reference to the controller, so initViews must run before initData.
        answerListView = (MySimpleListview) container;
    }

    @Override
    protected void initData() {
        loader = new PagedListController(answerListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/question/listAnswersByUid/v1.json";
            }

            @Override
            public Map getParams() {
                Map params = new HashMap();
                // The uid is the session key from UiUtils, read when getParams runs, not the
                // sysuser passed to the constructor.
                params.put("uid", UiUtils.getSessionKey());
                return params;
            }

            @Override
            public String getCacheKey() {
                return TAG;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject json, String data) {
                // The data string is handed back unchanged, and json is not used.
                return data;
            }

            @Override
            public ItemBinder createHolder() {
                return new UserHomeAnswerHolder();
            }

            @Override
            public Class getItemClass() {
                return UserHomeAnswerInfo.class;
            }

        }, new ListItemSpacing() {

            @Override
            public int getTopOffset() {
                // The 15 dp gap is converted to pixels for the screen density, e.g. 30 px at
                // density 2.
                return UiUtils.dp2px(15);
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // Once the controller reports no more pages, further calls do nothing.
        if (loader.getHasMore()) {
            loader.loadNextPage();
        }
    }
}
