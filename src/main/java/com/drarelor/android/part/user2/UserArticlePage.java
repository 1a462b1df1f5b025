/*
 * Shows the signed-in user's articles as a paged list. initViews creates a full-size
 * MySimpleListview as the page container. initData then hands that view to a PagedListController,
 * together with a FeedListParams that supplies the endpoint, a userId taken from the session key,
 * a cache key with caching switched on, the item class and the row holder. loadData starts the
 * first page through that controller.
 */
package com.drarelor.android.part.user2;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.NewArticleListItemInfo;
import com.drarelor.android.kit.holder.NewArticleListHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户文章列表页
 */
public class UserArticlePage extends BaseListPage {

    private MySimpleListview articleListView;


    private static final String TAG = "NormalUserOrderActivity";
    private PagedListController listPage;

    public UserArticlePage(Activity activity, String cacheKey) {
        super(activity, cacheKey);
    }

    @Override
    protected void initViews() {
        // The container field comes from BaseListPage. It is filled with the list itself, so the
        // list view is the whole page.
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        // The cast always holds, because container was created as a MySimpleListview two lines
        // above.
        articleListView = (MySimpleListview) container;

    }

    @Override
    protected void initData() {
        // listPage is only assigned here, so loadData depends on initData having run first.
        listPage = new PagedListController(articleListView, activity, new FeedListParams() {
            @Override
            public String getUrl() {

                return "/api/article/userArticleList/v1.json";
            }

            @Override
            public Map getParams() {
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("userId", UiUtils.getSessionKey());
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
                // The whole response body is handed back unchanged, with no field extracted from
                // data.
                return rawBody;
            }

            @Override
            public ItemBinder createHolder() {
                return new NewArticleListHolder();
            }

            @Override
            public Class getItemClass() {
                return NewArticleListItemInfo.class;
            }
        }, null);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // Nothing is requested when the controller's getHasMore() returns false.
        if (listPage.getHasMore()) {
            listPage.loadFirstPage();
        }
    }
}
