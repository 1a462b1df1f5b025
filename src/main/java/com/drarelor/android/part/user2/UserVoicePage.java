/*
 * Shows the signed-in user's voice entries as a paged list, built the same way as the article list
 * page. initViews makes a full-size MySimpleListview the page container, and initData wraps it in
 * a PagedListController. That controller is fed by a FeedListParams naming the voice list
 * endpoint, the session key as the user parameter, a cache key with caching on, AudioDetailInfo as
 * the item class and an AudioDetailHolder as the row binder. loadData asks the controller for the
 * first page.
 */
package com.drarelor.android.part.user2;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.holder.AudioDetailHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户语音列表页
 */
public class UserVoicePage extends BaseListPage {
    private MySimpleListview voiceListView;


    private static final String TAG = "NormalUserOrderActivity";
    private PagedListController listPage;
    private ItemListAdapter listAdapter;
    private String url;
    private ItemBinder itemBinder;
    private Class itemClass;
    private boolean isSelf;

    public UserVoicePage(Activity activity, String cacheKey) {
        super(activity, cacheKey);
    }

    @Override
    protected void initViews() {
        // The list itself is the page container, and the cast at the end holds because it was
        // created as a MySimpleListview here.
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        voiceListView = (MySimpleListview) container;
    }


    @Override
    protected void initData() {
        // listPage is only created here, so loadData depends on initData having run first.
        listPage = new PagedListController(voiceListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/voice/voiceList/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> paramsMap = new HashMap<>();
                // isCacheEnabled returns true in this class, so the "userId" key is the one sent
                // and the "uid" branch is not taken.
                if (isCacheEnabled()) {
                    paramsMap.put("userId", UiUtils.getSessionKey());
                } else {
                    paramsMap.put("uid", UiUtils.getSessionKey());
                }
                return paramsMap;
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
            public String parseResponse(JSONObject data, String rawBody) {

                // With caching on, the raw body is handed back whole. The "list" field would only
                // be read from data if isCacheEnabled returned false.
                return !isCacheEnabled() ? data.optString("list") : rawBody;
            }

            @Override
            public ItemBinder createHolder() {
                return new AudioDetailHolder(false);
            }

            @Override
            public Class getItemClass() {
                return AudioDetailInfo.class;
            }
        }, null);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // No request is made when the controller's getHasMore() returns false.
        if (listPage.getHasMore()) {
            listPage.loadFirstPage();
        }
    }
}
