/*
 * Lists the tucao items of one category in a full-size recycler view, fetching pages from
 * /api/subject/list/v2.json with the category sent as the type parameter. initViews creates the
 * recycler view as the page's container. initData wraps that view in a PagedListLoader. loadData
 * asks for the first page only while the loader reports a first load, and reloadData always asks
 * for it.
 */
package com.drarelor.android.part.tucao;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.holder.TucaoListRecyclerHolder;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.LinearLayoutManager;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.newpack.mytoppack.PagedListLoader;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.simplelist.FeedListParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TucaoCategoryPage extends BaseListPage {


    private MyRecyclerView recyclerView;
    private PagedListLoader loader;


    public TucaoCategoryPage(Activity activity, String category) {
        super(activity, category);
    }

    @Override
    protected void initViews() {

        // container is the field the page exposes as its view, and recyclerView is the same object
        // cast to its concrete type.
        container = new MyRecyclerView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        recyclerView = (MyRecyclerView) container;

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));

    }

    @Override
    protected void initData() {
        loader = new PagedListLoader(recyclerView,activity,new FeedListParams() {



            @Override
            public String getUrl() {
                return "/api/subject/list/v2.json";
            }

            @Override
            public Map getParams() {
                // category is the string given to the constructor, for example "1" for the first
                // tab.
                Map<String, String> param = new HashMap<>();
                param.put("type",category);
                return param;
            }

            @Override
            public String getCacheKey() {
                return "TucaoCategoryListActivity";
            }


            @Override
            public boolean isCacheEnabled() {
                return true;
            }

            @Override
            public String parseResponse(JSONObject object, String msg) {
                // The response object is not read; the message string is returned unchanged.
                return msg;
            }

            @Override
            public ItemBinder createHolder() {
                return null;
            }

            @Override
            public ItemViewHolder getFooterHolder() {
                // The footer holder is inflated from item_tucao_list with the application context
                // and no parent view.
                View view = View.inflate(UiUtils.getAppContext(), R.layout.item_tucao_list, null);
                return new TucaoListRecyclerHolder(view);
            }


            @Override
            public Class getItemClass() {
                return TucaoDetailInfo.class;
            }

        },null);

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void loadData() {
        // loadData may be called whenever the page is shown; the isFirstLoad check limits it to
        // the case the loader reports as a first load.
        if (loader.isFirstLoad()) {
            reloadData();
        }
    }

    /**
     * Always requests the first page again, regardless of earlier loads.
     */
    public void reloadData() {
        loader.loadFirstPage();
    }
}
