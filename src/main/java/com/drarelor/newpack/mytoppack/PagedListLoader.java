/*
 * Loads a paged list from the network into a MyRecyclerView. A FeedListParams source supplies the
 * URL, parameters, cache setting, item class and JSON extraction, while an optional
 * ListItemSpacing supplies content margins and extra callbacks. First load, refresh and next page
 * all go through requestPage, whose mode decides the page number, the adapter update (replace or
 * append) and which loading, empty, retry or footer state the recycler shows. currentPage is the
 * state shared between requests: first load resets it at once, while refresh and load-more change
 * it only after a success.
 */
package com.drarelor.newpack.mytoppack;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PagedListLoader {

    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * True until a first-page load succeeds.
     */
    boolean firstLoad;
    /**
     * The list handed to the adapter; footer-end calls pass its size as the loaded item count.
     */
    ArrayList dataList;
    public MyRecyclerView recyclerView;
    int currentPage;
    /**
     * Items requested per page, taken from the source or 30 without one; it is also the threshold
     * for deciding whether more pages exist.
     */
    private int pageSize;
    HeaderFooterAdapter adapter;
    FeedListParams dataSource;
    ListItemSpacing listener;
    public PagedListLoader(final MyRecyclerView recycler, final Activity activity , FeedListParams source, ListItemSpacing spacing) {
        recyclerView = recycler;
        dataList = new ArrayList();
        firstLoad=true;
        dataSource = source;
        // requestPage reads dataSource without a null check, so loading needs a non-null source
        // even though construction accepts null.
        if (dataSource !=null){
            dataSource = source;
            pageSize = dataSource.getPageSize();
        }else {
            pageSize = 30;
        }

        if (spacing!=null){
            listener=spacing;
            // The content view's layout is replaced only when spacing is given; the new params
            // fill the parent in both directions.
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Left, right and top offsets are applied to the matching margins,
            // so for example a right offset of 8 becomes rightMargin 8.
            layoutParams.leftMargin=spacing.getLeftOffset();
            layoutParams.rightMargin=spacing.getRightOffset();
            layoutParams.topMargin=spacing.getTopOffset();
            recycler.contentView.setLayoutParams(layoutParams);
        }


        // Every item view holder comes from the source's getFooterHolder, whatever the view type.
        adapter = new HeaderFooterAdapter(activity,dataList) {
            @Override
            public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
                return dataSource.getFooterHolder();
            }
        };

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setFootView(View.inflate(UiUtils.getAppContext(), R.layout.recycleview_refresh_foot, null));

        bindListeners(activity);
    }

    private void bindListeners(final Activity activity) {
        recyclerView.setRecyclerViewListener(new MyRecyclerView.RecyclerViewListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                refresh();
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // More is requested only when at least a full page is loaded. With pageSize 30 and
                // 12 items, the first page was already the last, so nothing is sent.
                if (dataList.size() >= pageSize) {
                    PagedListLoader.this.recyclerView.showFootLoadingAlt();
                    loadNextPage();
                }
            }

            @Override
            public void onRetry() {
                // Without network, the retry shows an error and leaves the current state as it is.
                if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                    NetworkUtils.showNetworkError(activity);
                    return;
                }
                loadFirstPage();
            }
        });
    }

    public void loadFirstPage(){
        requestPage(MODE_LOAD_FIRST);
    }

    public void loadNextPage() {
        requestPage(MODE_LOAD_MORE);
    }

    public void refresh() {
        requestPage(MODE_REFRESH);
    }

    public static final int MODE_LOAD_FIRST = 1;
    public static final int MODE_REFRESH = 2;
    public static final int MODE_LOAD_MORE = 3;

    /**
     * First load and refresh ask for page 1, and load-more asks for currentPage + 1. Only first
     * load resets currentPage before the request, so a failed load-more asks for the same page
     * again next time.
     */
    private void requestPage(final int mode) {
        int page = 1;

        switch (mode) {
            case MODE_LOAD_FIRST:
                page = 1;
                currentPage = page;
                recyclerView.showLoading();
                break;
            case MODE_REFRESH:
                page = 1;
                break;
            case MODE_LOAD_MORE:
                page = currentPage + 1;
                break;
        }

        Map map = dataSource.getParams();
        // Cache-enabled sources get the pageIndex and pageSize keys, others get page and count.
        // For example, currentPage 2, pageSize 30 and no cache send page=3 and count=30.
        if (dataSource.isCacheEnabled()) {
            map.put("pageIndex", "" + page);
            map.put("pageSize", "" + pageSize);
        } else {
            map.put("page", "" + page);
            map.put("count", "" + pageSize);
        }
        NetFacade.request(dataSource.getUrl(), dataSource.getCacheKey(), map,dataSource.isCacheEnabled(), new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(final JSONObject response, String responseText) {
                // Every success first leaves the loading page and stops the pull-down spinner,
                // before the body is checked.
                recyclerView.showContent();
                recyclerView.stopRefresh();

                switch (mode) {
                    case MODE_LOAD_FIRST:
                        firstLoad = false;
                        break;
                    // A successful refresh rewinds paging and re-allows the load-more that an
                    // earlier end state had stopped.
                    case MODE_REFRESH:
                        currentPage = 1;
                        recyclerView.setNoMoreData(false);
                        break;
                    case MODE_LOAD_MORE:
                        currentPage++;
                        break;
                }

                // parseResponse turns the response into a JSON array string; an empty string or
                // "[]" counts as no data and goes to the mode's empty handling below.
                String json = dataSource.parseResponse(response,responseText);
                if (TextUtils.isEmpty(json) || "[]".equals(json)){
                    recyclerView.showFootEnd(dataList.size());
                    onEmpty();
                    return;
                }

                final List list;
                // A parse failure shows the retry page in every mode, logs the error and shows a
                // toast. The adapter is left untouched, while the currentPage change made above
                // stays.
                try {
                     list = JSON.parseArray(json, dataSource.getItemClass());
                } catch (Exception e) {
                    recyclerView.showRetry(); //需要显示要是什么都不显示
                    Logger.e(e.toString());
                    e.printStackTrace();
                    ToastUtils.show("json数据异常");
                    return;
                }

                // First load and refresh replace the contents; load-more appends.
                switch (mode) {
                    case MODE_LOAD_FIRST:
                        adapter.setAll(list);
                        break;
                    case MODE_REFRESH:
                        adapter.setAll(list);
                        break;
                    case MODE_LOAD_MORE:
                        adapter.addAll(list);
                        break;
                }

                if (list == null || list.size() == 0) {
                    recyclerView.showFootEnd(dataList.size());
                    onEmpty();
                    return;
                }
                if (mode == MODE_LOAD_FIRST) {
                    recyclerView.showContent();
                }

                // A short page marks the end: with pageSize 30, a page of 18 items shows the end
                // footer, and a page of 30 shows the loading footer for the next page.
                if (list.size() < pageSize) {
                    recyclerView.showFootEnd(dataList.size());
                } else {
                    recyclerView.showFootLoading();
                }

                // Extra response data is passed on only after a non-empty page has been parsed.
                if (listener!=null){
                    listener.bindExtra(response,responseText);
                }
            }



            @Override
            public void onError(String message) {
                super.onError(message);
                recyclerView.stopRefresh();
                // A failed refresh only stops the spinner and keeps the current items; a failed
                // first load shows retry, and a failed load-more shows the footer error.
                switch (mode) {
                    case MODE_LOAD_FIRST:
                        recyclerView.showRetry();
                        break;
                    case MODE_LOAD_MORE:
                        recyclerView.showFootError();
                        break;
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                recyclerView.stopRefresh();
                // Reached for empty bodies and empty parsed lists. A refresh clears the old items
                // before showing the empty page, and load-more only ends the footer; onAttached is
                // then called on the spacing object.
                switch (mode) {
                    case MODE_LOAD_FIRST:
                        recyclerView.showEmpty();
                        break;
                    case MODE_REFRESH:
                        adapter.clear();
                        recyclerView.showEmpty();
                        break;
                    case MODE_LOAD_MORE:
                        recyclerView.showFootEnd(dataList.size());
                        break;
                }
                if (listener!=null){
                    listener.onAttached();
                }
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();

            }
        });
    }

    public HeaderFooterAdapter getAdapter() {
        return adapter;
    }
    public void setLineVisibility(boolean visible){
        recyclerView.setViewLineVisibility(visible);
    }
}
