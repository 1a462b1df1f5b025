/*
 * Lists TucaoDetailInfo items from the subject list endpoint as a paged, cached page. initViews
 * creates a full-size MySimpleListview and stores it both as container and in the inherited
 * listView field. initData hands listView to a PagedListController with an empty parameter map, a
 * fixed cache key, a NewTucaoItemHolder per row and no item spacing. loadData fetches the next
 * page only while the controller reports more.
 */
package com.drarelor.android.part.user2;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.PagedListController;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.holder.NewTucaoItemHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人tucao界面
 */

public class UserTucaoListPage extends BaseListPage {

    private PagedListController loader;

    public UserTucaoListPage(Activity activity, String sysuser) {
        super(activity, sysuser);
    }

    @Override
    protected void initViews() {
        container = new MySimpleListview(activity);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lp);

        // listView is inherited; initData reads it, so initViews must run first.
        listView = (MySimpleListview) container;

    }


    @Override
    protected void initData() {

        loader = new PagedListController(listView, activity, new FeedListParams() {
            @Override
            public String getUrl() {
                return "/api/subject/list/mine/v1.json";
            }

            @Override
            public Map getParams() {
                // No parameters are sent; the endpoint path alone selects the list.
                return new HashMap();
            }

            @Override
            public String getCacheKey() {
                // Cached pages are stored under this fixed string rather than a class TAG.
                return "UserPublishTucaoPage";
            }

            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject json, String data) {
                // data is returned unchanged and json is unused.
                return data;
            }

            @Override
            public ItemBinder createHolder() {
                return new NewTucaoItemHolder();
            }

            @Override
            public Class getItemClass() {
                return TucaoDetailInfo.class;
            }

        }, null);

    }


    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        if (loader.getHasMore()){
            loader.loadNextPage();
        }
    }


}
