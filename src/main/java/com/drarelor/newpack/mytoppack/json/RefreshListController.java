/*
 * Binds a pull-to-refresh RecyclerView to a paged network feed. The constructor hands the items
 * list to a new adapter, applies margins from the spacing options and wires refresh, load-more and
 * retry callbacks. Every load goes through loadPage, which picks a page number by mode, writes
 * paging keys into the source's parameter map and calls NetFacade.request. The callback stops the
 * animations, updates currentPage, parses the response into the source's item class, replaces or
 * appends the adapter data and then decides whether more pages may be requested. loadFirstPage
 * performs the initial load, and any load needs a non-null params.
 */
package com.drarelor.newpack.mytoppack.json;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.android.kit.view.MyRefreshRecyclerView;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 与RecyclerView绑定
 * 作用:控制控件刷新，接口的使用等
 */
public class RefreshListController {
    public MyRefreshRecyclerView recyclerView;
    /**
     * Built in the constructor; setAll replaces its data for both refresh modes and addAll appends
     * for load-more.
     */
    com.drarelor.android.base.HeaderFooterAdapter adapter;

    /**
     * 写死的三种状态
     */
    public static final int MODE_REFRESH = 1;//初试刷新
    public static final int MODE_RELOAD = 2;//上拉下拉刷新接口 刷新后 重头开始
    public static final int MODE_LOAD_MORE = 3;//上拉Foot的刷新，或者滑动刷新

    //获取ITEM对应的数据
    ArrayList items;
    //等同于Page,页开始的页数
    int currentPage;

    /*源接口文件
     * 源Feed类
	 */
    com.drarelor.newpack.simplelist.FeedListParams source;
    /**
     * Comes from params, or 30 without params; serves both as the requested page size and as the
     * threshold for a full page.
     */
    private int pageSize;
    com.drarelor.newpack.simplelist.ListItemSpacing options;

    boolean hasMore;

    public boolean hasMore() {
        return hasMore;
    }

    /**
     * 构造函数，传入参数，获取数据初始化
     *
     * @param recyclerView 上下拉刷新控件RecyclerView
     * @param activity     调用的Activity
     * @param params    接口参数
     * @param spacing      列表的边距及额外回调
     */
    public RefreshListController(MyRefreshRecyclerView recyclerView, Activity activity,
                                 com.drarelor.newpack.simplelist.FeedListParams params, com.drarelor.newpack.simplelist.ListItemSpacing spacing) {
        this.recyclerView = recyclerView;
        this.items = new ArrayList<>();
        hasMore = true;
        // Without params, pageSize falls back to 30 and source stays unset, so loads and item
        // holder creation both depend on params being given.
        if (params != null) {
            this.source = params;
            pageSize = source.getPageSize();
        } else {
            pageSize = 30;// 默认值
        }

        // Margins apply only when spacing is given; the bottom margin is left at 0.
        if (spacing != null) {
            this.options = spacing;
            //参数为全部填充宽度
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            //设置边距--类似Padding
            contentParams.leftMargin = spacing.getLeftOffset();
            contentParams.rightMargin = spacing.getRightOffset();
            contentParams.topMargin = spacing.getTopOffset();
            //设置RecyclerView的LayoutParams
            recyclerView.contentView.setLayoutParams(contentParams);
        }

        //新建了一个HeaderFooterAdapter,传入了自己的各种参数(应该是Item的各种参数)等
        adapter = new com.drarelor.android.base.HeaderFooterAdapter(activity, items) {
            // Every view type gets the holder from source.getFooterHolder, so the source alone
            // decides the item layout.
            @Override
            public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
                //返回的是自己的Item布局及逻辑
                return source.getFooterHolder();
            }
        };

        //设置Item动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //给recyclerRefreshView增加适配器
        recyclerView.setAdapter(adapter);

        //添加footView（上拉加载的地方）
        recyclerView.setFootView(View.inflate(UiUtils.getAppContext(), R.layout.recycleview_refresh_foot, null));

        //绑定回调监听（下拉刷新的地方）
        bindListener(activity);
    }

    /**
     * 绑定Listener事件
     * 实际上为实现下拉刷新，上拉刷新接口回调
     * @param activity 使用的Activity
     */
    private void bindListener(final Activity activity) {
        // The three gestures map onto loadPage modes: pull-down reloads page 1, reaching the
        // footer asks for the next page, and retry repeats the first load.
        recyclerView.setRecyclerViewListener(new MyRecyclerView.RecyclerViewListener() {
            @Override
            public void onRefresh(RecyclerView view) {
                /**
                 * 看refresh方法的时候，发现执行在重新获取数据。。。
                 * 最终刷新会执行在数据获取了，而不是只界面的关闭。。。
                 */
                refreshData();
            }

            @Override
            public void onLoadMore(RecyclerView view) {
                /**
                 * 为RecyclerView的上拉加载功能
                 */
                if (items.size() >= pageSize) {
                    // Reached only once the list holds at least one full page; example: with
                    // pageSize 30, 12 items do nothing, while 30 items request page 2.
                    recyclerView.showLoadingMore();
                    //加载下一页数据
                    loadNextPage();
                }
            }

            @Override
            public void onRetry() {
                // Without a network, retry only prompts the user and sends no request.
                if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                    NetworkUtils.promptNoNetwork(activity);
                } else {
                    loadFirstPage();
                }
            }
        });
    }

    //加载第一页的数据
    public void loadFirstPage() {
        loadPage(MODE_REFRESH);
    }

    //加载下一页的数据--上拉加载
    public void loadNextPage() {
        loadPage(MODE_LOAD_MORE);
    }

    //检查刷新的数据量--上拉下拉刷新
    public void refreshData() {
        loadPage(MODE_RELOAD);
    }

    /**
     * 数据获取的关键地方
     *
     * @param mode 状态
     */
    private void loadPage(final int mode) {
        // page stays 1 for both refresh modes; only load-more asks for currentPage + 1.
        int page = 1;
        switch (mode) {
            case MODE_REFRESH:
                //赋值--等同于内部又加了一层刷新
                currentPage = 1;
                // Only the first load resets currentPage before the request and shows the full
                // loading state; a reload resets it only after success, so a failed reload keeps
                // the old page count.
                recyclerView.showLoading();
                break;
            case MODE_RELOAD:

                break;
            case MODE_LOAD_MORE:
                // currentPage is not advanced here but only when the response succeeds, so a
                // failed load-more asks for the same page again; example: after pages 1 and 2,
                // currentPage is 2 and this requests 3.
                page = currentPage + 1;
                break;

        }
        Map map = source.getParams();
        // The isCacheEnabled flag selects the key names: pageIndex and pageSize, or page and count.
        // The same flag is passed to NetFacade.
        if (source.isCacheEnabled()) {
            // Values go out as strings; page 2 with size 30 gives pageIndex=2 and pageSize=30.
            map.put("pageIndex", "" + page);
            map.put("pageSize", "" + pageSize);
        } else {
            // Page 2 with size 30 gives page=2 and count=30.
            map.put("page", "" + page);
            map.put("count", "" + pageSize);
        }
        //使用最终的NetFacade
        NetFacade.request(source.getUrl(), source.getCacheKey(), map, source.isCacheEnabled(), new ResultCallback<JSONObject>() {
            // Both animations stop first so the list is interactive again whatever the outcome
            // below.
            @Override
            public void onSuccess(JSONObject object, String data) {
                // 取消刷新动画
                recyclerView.stopRefresh();
                // 取消加载动画
                recyclerView.stopLoadMore();

                // Page bookkeeping happens before parsing, so even an empty or unparsable response
                // counts as having loaded that page.
                switch (mode) {
                    case MODE_REFRESH:
                        hasMore = false;
                        break;
                    case MODE_RELOAD:
                        currentPage = 1;
                        // 设置再次刷新
                        recyclerView.setNoMoreData(false);
                        break;
                    case MODE_LOAD_MORE:
                        currentPage++;
                        break;
                }
                //返回了一个JSON数据
                String result = source.parseResponse(object, data);
                // Blank text or a literal empty JSON array ends paging: the footer shows no more
                // data and the empty handling for this mode runs.
                if (TextUtils.isEmpty(result) || "[]".equals(result)) {
                    //Header和Footer隐藏--不实现上拉加载的功能
                    recyclerView.showNoMoreData(items.size());
                    // Calls this callback's own onEmpty, so a reload also clears the adapter and a
                    // first load shows the empty view.
                    onEmpty();
                } else {
                    List list;
                    try {
                        // A parse failure shows the load-failed state, logs and toasts, and
                        // returns with the adapter untouched.
                        list = com.alibaba.fastjson.JSON.parseArray(result, source.getItemClass());
                    } catch (Exception e) {
                        recyclerView.showLoadFailed();
                        com.j.prettylogger.Logger.debug(e.toString(), new Object[0]);
                        e.printStackTrace();
                        ToastUtils.show("json数据异常");
                        return;
                    }
                    // Both refresh modes replace the adapter contents; load-more appends to them.
                    switch (mode) {
                        case MODE_REFRESH:
                            //虽然是调用的SetAL,但是实际上是刷新数据
                            adapter.setAll(list);
                            break;
                        case MODE_RELOAD:
                            //虽然是调用的SetAL,但是实际上是刷新数据
                            adapter.setAll(list);
                            break;
                        case MODE_LOAD_MORE:
                            adapter.addAll(list);
                            break;
                    }
                    // A null or empty parsed list is handled like an empty response.
                    if (list == null || list.size() == 0) {
                        recyclerView.showNoMoreData(items.size());
                        onEmpty();
                    } else {
                        if (mode == MODE_REFRESH)
                            recyclerView.stopRefresh();

                        // A short page marks the end; example: with pageSize 30, 18 items close
                        // load-more, while exactly 30 reopen the footer for another request.
                        if (list.size() < pageSize) {
                            //关闭上拉加载的尝试
                            recyclerView.showNoMoreData(items.size());
                        } else {
                            //重新打开上拉加载的尝试--重新打开了Foot
                            recyclerView.showLoadMoreFooter();
                        }

                        // The spacing options get the raw response only after items were added.
                        if (options != null) {
                            options.bindExtra(object, data);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Both the refresh and the load-more animations are stopped on error.
                super.onError(error);
                // 取消刷新动画
                recyclerView.stopRefresh();
                // 取消加载动画
                recyclerView.stopLoadMore();
                // Only the first load shows a full failure screen; a failed reload keeps the
                // current items, a failed load-more makes the footer tappable, and currentPage is
                // left unchanged in every mode.
                switch (mode) {
                    case MODE_REFRESH:
                        recyclerView.showLoadFailed();
                        break;
                    case MODE_RELOAD:
                        break;
                    case MODE_LOAD_MORE:
                        //使Foot可以点击重新加载
                        recyclerView.showLoadMoreFailed();
                        break;
                }
            }

            // Also called from onSuccess above when the payload is empty.
            @Override
            public void onEmpty() {
                super.onEmpty();
                // 取消加载动画
                recyclerView.stopLoadMore();
                // A reload that returns nothing clears the old items before showing the empty
                // view; load-more keeps the items and just closes paging.
                switch (mode) {
                    case MODE_REFRESH:
                        recyclerView.showEmpty();
                        break;
                    case MODE_RELOAD:
                        adapter.clear();
                        recyclerView.showEmpty();
                        break;
                    case MODE_LOAD_MORE:
                        //关闭上拉加载的尝试
                        recyclerView.showNoMoreData(items.size());
                        break;
                }
                // options.onAttached runs on every empty result when spacing was given.
                if (options != null) {
                    options.onAttached();
                }
            }

            @Override
            public void onLoginRequired() {
                // Only the default handling from ResultCallback runs here.
                super.onLoginRequired();
            }
        });
    }

    public com.drarelor.android.base.HeaderFooterAdapter getAdapter() {
        return adapter;
    }

    //是否隐藏分割线
    public void setLineVisible(boolean show) {
        recyclerView.setViewLineVisibility(show);
    }
}
