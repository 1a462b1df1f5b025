/*
 * Favorites list that shows favorited articles when pageInfo.category is "1" and favorited audio
 * albums otherwise, through a PagedListController. initViews creates one MySimpleListview that
 * serves as both the container and the list. initData then gives it to the controller, along with
 * a FeedListParams that picks the endpoint, parameters, row holder and item class from the
 * category, and a spacing rule. initViews must therefore run before initData, and loadData only
 * works after initData.
 */
package com.drarelor.android.part.newaudio.page;

import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.ArticleEnshrineJson;
import com.drarelor.android.kit.domain.AudioAlbumFavoriteInfo;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.newaudio.holder.AudioAlbumFavoriteHolder;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;
import com.drarelor.newpack.simplelist.holder.ArticleEnshrineHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FavoritePage extends BaseListPage {

    public FavoritePage(BaseTabPageInfo pageInfo) {
        super(pageInfo);
    }

    @Override
    protected void initViews() {
        // One object serves as both the page's root view and its list.
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(contentParams);
        listView = (MySimpleListview) container;
    }

    @Override
    protected void initData() {
        listHelper = new PagedListController(listView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                // pageInfo.category must be non-null, since equals is called on it. Any value
                // other than "1" uses the voice endpoint.
                if (pageInfo.category.equals("1")) {
                    return "/api/article/favorite/list/v1.json";

                } else {
                    return "/api/voice/getFavoriteList/v1.json";
                }
            }

            @Override
            public Map getParams() {
                Map map = new HashMap();
                // userId is sent only for "2". A category such as "3" still gets the voice
                // endpoint but with no parameters.
                if (pageInfo.category.equals("2")) {
                    map.put("userId", UiUtils.getSessionKey());
                }
                return map;
            }

            @Override
            public String getCacheKey() {
                // The same key is used for both categories.
                return "UserFavoritePage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject jsonObject, String string) {
                // Hands the raw response string back unchanged.
                return string;
            }

            @Override
            public ItemBinder createHolder() {
                // Holder and item class use the same category test, so each row type is bound with
                // its matching data class.
                return pageInfo.category.equals("1") ? new ArticleEnshrineHolder() : new AudioAlbumFavoriteHolder();
            }

            @Override
            public Class getItemClass() {
                return pageInfo.category.equals("1") ? ArticleEnshrineJson.class : AudioAlbumFavoriteInfo.class;
            }
        }, new ListItemSpacing() {
            @Override
            public int getSpacing() {
                // Half a dp between article rows; no spacing for audio rows.
                return pageInfo.category.equals("1") ? UiUtils.dp2pxDouble(0.5) : 0;
            }
        });
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Set in initData; loadData depends on initData having run.
     */
    private PagedListController listHelper;

    @Override
    public void loadData() {
        // Requests the first page only while the controller reports more data.
        if (listHelper.getHasMore())
            listHelper.loadFirstPage();
    }
}
