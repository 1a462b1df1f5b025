/*
 * A list tab built on BaseListPage. initViews creates the list view that serves as the page.
 * initData wraps that view in a PagedListController, whose FeedListParams supplies the URL,
 * request params, cache key, response parsing and row holder. loadData asks the controller for the
 * first page. initData must run before loadData, which uses the controller it creates. The
 * inherited category picks both the request and the holder mode.
 */
package com.drarelor.android.part.user2;

import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.FriendsFollowsJson;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.holder.FriendsListHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One tab of UserFriendsActivity: the follows (category "0") or fans (category "1") of
 * pageInfo.uid, paged from pageInfo.url. The list loads when its tab is first selected.
 */
public class FriendsListFragment extends BaseListPage {

    private PagedListController loader;

    public FriendsListFragment(BaseTabPageInfo pageInfo) {
        super(pageInfo);
    }

    @Override
    protected void initViews() {
        container = new MySimpleListview(activity);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The same view is stored as both container and listView.
        listView = (MySimpleListview) container;
    }

    @Override
    protected void initData() {
        loader = new PagedListController(listView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return pageInfo.url;
            }

            @Override
            public Map getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // uid is sent only when it is set; categoryId is always sent.
                if (pageInfo.uid != null) {
                    params.put("uid", pageInfo.uid);
                }
                params.put("categoryId", category);
                return params;
            }

            @Override
            public String getCacheKey() {
                // There is one cache entry per category, so follows and fans keep separate cached
                // lists.
                return "FriendsListFragment" + category;
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject response, String json) {
                // Only the dataList field is passed on; when the field is missing, optString gives
                // an empty string.
                return response.optString("dataList");
            }

            @Override
            public ItemBinder createHolder() {
                // category must be a numeric string, or parseInt throws. "0" or "1" reaches the
                // holder as an int.
                return new FriendsListHolder(Integer.parseInt(category), activity);
            }

            @Override
            public Class getItemClass() {
                return FriendsFollowsJson.ListEntity.class;
            }
        }, null);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void loadData() {
        // The load is skipped when the controller reports no more data.
        if (loader.getHasMore()) {
            loader.loadFirstPage();
        }
    }

    /** Called when this tab is selected: loads the list the first time. */
    public void onPageSelected() {
        loadData();
    }
}
