/*
 * Loads a detail screen of header views over a row list. The constructor splits the data source's
 * request configs: the first drives header1, any middle ones header2 and header3, and the last one
 * (primaryHeader) the rows. startLoad, refreshList and retry first fetch header1 through
 * requestData; with exactly one header its success starts requestPage for the rows and calls
 * handleResponse, which hands the parsed header to the data source, titlebar and header view.
 * requestPage keeps pageNumber across calls and fills the adapter, and hasData reports whether any
 * rows are held.
 */
package com.drarelor.newpack.detaillist;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ListView;

import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.ShareTitlebarView;
import com.drarelor.newpack.mytoppack.ExpandableListHolder;
import com.drarelor.newpack.mytoppack.ListDataOps;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.RequestConfig;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.simplelist.ListItemSpacing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求包含多个对象
 * 有可能是分页返回多个对象
 */
public class DetailListController {

    /**
     * Spacing passed to the constructor; stays null when none is given.
     */
    ListItemSpacing listDecor;
    /**
     * Holds the rows; built by primaryHeader for paged data, otherwise an ItemListAdapter over
     * items.
     */
    ListDataOps adapter;
    private Activity activity;
    ExpandableListHolder listView;
    private ShareTitlebarView titlebar;
    /**
     * Latest single-object header parsed in handleResponse when header1 is not cached.
     */
    Object result;
    DetailDataSource dataSource;
    private String dataKey;
    /**
     * Config for the first header; requestData always sends it, and its cache flag picks array or
     * object parsing.
     */
    RequestConfig header1;
    ItemBinder header1Item;

    /**
     * Last entry of the data source's configs; requestPage sends the row request with it.
     */
    RequestConfig primaryHeader;

    RequestConfig header2;
    ItemBinder header2Item;

    RequestConfig header3;
    ItemBinder header3Item;

    /**
     * Row list handed to the adapter in the constructor; its size gates load-more and answers
     * hasData.
     */
    List items;

    /**
     * Last page loaded successfully, starting at 1; MODE_MORE asks for pageNumber + 1.
     */
    int pageNumber;
    /**
     * Rows per page from primaryHeader, or 30 without a data source; a shorter page means no more
     * data.
     */
    private int pageSize;

    /**
     * The mode travels through requestData and requestPage into their callbacks, which branch on
     * it.
     */
    public static final int MODE_INIT = 1;
    public static final int MODE_REFRESH = 2;
    public static final int MODE_MORE = 3;
    public static final int MODE_RETRY = 4;
    /**
     * Count of configs before the last one; 0 with a single config or no data source.
     */
    int headerCount;
    /**
     * Stays true until a MODE_INIT row request succeeds or comes back empty.
     */
    boolean firstLoad;

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public DetailListController(ExpandableListHolder myListView, Activity activity,
                                DetailDataSource dataSource, ListItemSpacing itemSpacing) {

        this.listView = myListView;
        items = new ArrayList();   //初始化
        firstLoad = true;  //第一次加载
        this.dataSource = dataSource;
        this.activity = activity;

        if (dataSource != null) {   //头布局
            this.dataSource = dataSource;
            RequestConfig[] headers = this.dataSource.getHeaders();
            dataKey = this.dataSource.getTitle();
            // Example: four configs give headerCount 3, so headers[0], [1] and [2] become header1
            // to header3 and headers[3] becomes primaryHeader; two configs give headerCount 1.
            headerCount = headers.length - 1;
            // With a single config the switch is skipped, no header or row config is assigned, and
            // pageSize stays 0.
            if (headerCount > 0) {

                switch (headerCount) {
                    // With one header its view is not added here; handleResponse adds it once the
                    // header data has arrived.
                    case 1 :  //一个头布局
                        header1 = headers[0];
                        header1Item = header1.getAdapterType();

                        primaryHeader = headers[1];
                        break;
                    // Header views are added in array order, so header1 sits above header2, which
                    // sits above header3.
                    case 2: //两个头布局
                        header1 = headers[0];
                        header1Item = header1.getAdapterType();
                        myListView.addHeader(header1Item.rootView);

                        primaryHeader = headers[headerCount];

                        header2 = headers[1];
                        header2Item = header2.getAdapterType();
                        myListView.addHeader(header2Item.rootView);
                        break;
                    case 3:  //三个头布局
                        header1 = headers[0];
                        header1Item = header1.getAdapterType();
                        myListView.addHeader(header1Item.rootView);

                        primaryHeader = headers[headerCount];

                        header2 = headers[1];
                        header2Item = header2.getAdapterType();
                        myListView.addHeader(header2Item.rootView);

                        header3 = headers[2];
                        header3Item = header3.getAdapterType();
                        myListView.addHeader(header3Item.rootView);
                        break;
                    // Five or more configs reach this branch and fail construction.
                    default:
                        throw new RuntimeException("header 数量有误");
                }

                pageSize = this.primaryHeader.getPageSize();

            }

        } else {

            // Without a data source there are no configs, so a fixed page size of 30 applies.
            pageSize = 30;

        }


        if (itemSpacing != null) {
            this.listDecor = itemSpacing;
        }


        // A paged config builds its own adapter over items, and that adapter is not set on the
        // list view here; otherwise an ItemListAdapter is created and attached.
        if (primaryHeader != null && primaryHeader.isPaged()) {
            adapter = primaryHeader.createItem(items);  //分页数据
        } else {
            adapter = new ItemListAdapter(items, activity) {
                @Override
                protected ItemBinder createHolder() {
                    // Each new row holder is taken from the row config's adapter type.
                    return primaryHeader.getAdapterType();  //对应的Item
                }
            };
            myListView.setAdapter(((ItemListAdapter) adapter));
        }


        bindListener(activity);

    }

    private void bindListener(final Activity activity) {

        listView.setMyListener(new MySimpleListview.ListActionListener() {
            @Override
            public void onRefresh(ListView listView) {
                refreshList();
            }

            @Override
            public void onLoadMore(ListView listView) {

                // Example: with pageSize 20 and 15 rows the last page was short, so no further
                // page is requested.
                if (items.size() >= pageSize) {
                    DetailListController.this.listView.showLoadingMore();
                    loadMore();
                }

            }

            @Override
            public void onFling(ListView listView) {

            }

            @Override
            public void onIdle(ListView listView) {

            }

            @Override
            public void onRetry() {
                // Offline, retry only shows the network error; online it reruns the full first
                // load, header first.
                if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                    NetworkUtils.showNetworkError(activity);
                } else {
                    DetailListController.this.startLoad();
                }
            }
        });

    }


    /**
     * Shows the loading state, then fetches header1 in MODE_INIT; the rows follow from that
     * callback.
     */
    public void startLoad() {
        listView.showLoading();
        requestData(MODE_INIT);
    }

    /**
     * Fetches only the next row page; header1 is not requested again.
     */
    public void loadMore() {
        requestPage(MODE_MORE); // 只有分页请求
    }

    /**
     * Reloads page 1 of the rows without fetching header1.
     */
    public void reloadData() {
        requestPage(MODE_REFRESH);
    }

    /**
     * Shows the refresh indicator and fetches header1 in MODE_RETRY, which rebinds the header and
     * requests no rows.
     */
    public void retry() {
        listView.startRefreshing();
        requestData(MODE_RETRY);
    }

    /**
     * Fetches header1 in MODE_REFRESH; with one header, page 1 of the rows is reloaded after it
     * whether the header call succeeds or fails.
     */
    public void refreshList() {
        requestData(MODE_REFRESH);
    }

    // The names the audio and face detail screens call these by.
    public void refresh() {
        refreshList();
    }

    public void reload() {
        refreshList();
    }

    public void resume() {
        refreshList();
    }

    /**
     * True once items holds at least one row.
     */
    public boolean hasData() {
        return !items.isEmpty();
    }

    /**
     * Parses the header text that parseResponse pulls out of the response; header1's cache flag
     * decides between an array and one object.
     */
    private void handleResponse(JSONObject response, String container, int mode) {

           if (this.header1.isCacheEnabled()) {

               // A cached header is parsed as an array and given to the data source; the header
               // view gets no bind call here.
               List list = com.alibaba.fastjson.JSON.parseArray(this.header1.parseResponse(response, container), this.header1.getItemClass());
               this.dataSource.bindData(list);
               switch (mode) {
                   case MODE_INIT:
                       // Adding only when canAddHeader allows it and the view has no parent keeps
                       // a repeated first load from attaching the header twice.
                       if (this.listView.canAddHeader() && this.header1Item.rootView.getParent() == null) {
                           this.listView.addHeader(this.header1Item.rootView);
                       }
                       break;
               }

           } else {

               // Otherwise the parsed object goes to the data source, the share titlebar, and then
               // header1Item.
               this.result = com.alibaba.fastjson.JSON.parseObject(this.header1.parseResponse(response, container), this.header1.getItemClass());
               dataSource.bindData(result);
               titlebar.setShareData(result);
               switch (mode) {
                   case MODE_INIT:
                       this.header1Item.onBind(this.activity, result);
                       if (this.listView.canAddHeader() && this.header1Item.rootView.getParent() == null) {
                           this.listView.addHeader(this.header1Item.rootView);
                       }
                       break;
                   // Retry rebinds through onBindData without the activity; refresh and any other
                   // mode call onBind again.
                   case MODE_RETRY:
                       this.header1Item.onBindData(this.result);
                       break;
                   default:
                       this.header1Item.onBind(this.activity, this.result);
                       break;
               }
           }

    }

    /**
     * Must be set before a non-cached header response is handled, because handleResponse writes
     * share data to it.
     */
    public void setTitlebar(ShareTitlebarView titlebar) {
        this.titlebar = titlebar;
    }

    private void requestData(final int mode) {

        NetFacade.request(header1.getUrl(), header1.getMethod(), header1.getParams(), header1.isPost(),  new ResultCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result,String container) {

                // Any header success leaves the loading or error state and stops the refresh
                // indicator.
                listView.showContent();
                listView.stopRefreshing();

                switch (mode) {
                    case MODE_INIT:
                    case MODE_REFRESH:

                        // Only the one-header layout continues: the row request is sent, then the
                        // header is bound from this response.
                        if (headerCount == 1) {
                            requestPage(mode);
                            handleResponse(result,container, mode);
                        } else if (headerCount > 1) {
                            handleEmpty(mode);
                        }

                        break;

                    // Retry only rebinds the header and leaves the rows as they are.
                    case MODE_RETRY:
                        handleResponse(result, container, mode);
                        break;

                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                listView.stopRefreshing();
                // A failed first load shows the error view; a failed refresh with one header still
                // reloads the rows.
                switch (mode) {
                    case MODE_INIT:
                        listView.showError();
                        break;
                    case MODE_REFRESH:
                        if (headerCount == 1) {
                            requestPage(mode);
                        } else if (headerCount > 1) {
                            handleEmpty(mode);
                        }
                        break;
                    default:break;
                }

                if (mode == MODE_INIT) {
                    listView.showError();
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // An empty first header shows the empty view unless header1 is cached; then rows
                // are still loaded, the data source gets null, and the header is shown.
                if (mode == MODE_INIT) {

                    if (!header1.isCacheEnabled()) {
                        listView.showEmpty();
                    } else {
                        requestPage(mode);
                        dataSource.bindData(null);
                        if (listView.canAddHeader() && header1Item.rootView.getParent() == null) {
                            listView.addHeader(header1Item.rootView);
                        }
                        listView.showContent();
                    }

                } else if (mode == MODE_RETRY && header1.isCacheEnabled()) {

                    // On retry a cached header is cleared by binding null; other modes leave the
                    // data source untouched.
                    dataSource.bindData(null);
                }

                listView.stopRefreshing();
            }

            @Override
            public void onContentDeleted() {

                super.onContentDeleted();
                // Deleted content shows the empty view only on the first load.
                if (mode == MODE_INIT) {
                    listView.showEmpty();
                }
            }


            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
            }
        });

    }

    private void handleEmpty(int mode) {



    }

    private void requestPage(final int mode) {

        // Page 1 for MODE_INIT, MODE_REFRESH and others; MODE_MORE asks for the page after
        // pageNumber, e.g. 3 when pageNumber is 2.
        int pageNo = 1;
        listView.showLoadingMore();

        switch (mode) {

            case MODE_INIT:
                pageNumber = pageNo;
                break;

            case MODE_MORE:
                pageNo = pageNumber + 1;
                break;
        }

        // Paging values go into the map returned by getParams: POST uses pageIndex and pageSize,
        // otherwise page and count.
        Map map = primaryHeader.getParams();
        if (primaryHeader.isPost()) {
            map.put("pageIndex", "" + pageNo);
            map.put("pageSize", "" + pageSize);
        } else {
            map.put("page", "" + pageNo);
            map.put("count", "" + pageSize);
        }

        NetFacade.request(primaryHeader.getUrl(), primaryHeader.getMethod(), map, primaryHeader.isPost(), new ResultCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject result,String container) {
                listView.hideLoadMore();
                listView.stopRefreshing();

                // pageNumber moves only on success, so a failed load-more asks for the same page
                // next time.
                switch (mode) {
                    case MODE_INIT:
                        firstLoad = false;
                        break;

                    case MODE_REFRESH:  //刷新
                        pageNumber = 1;
                        listView.setNoMoreData(false);
                        break;

                    case MODE_MORE: //加载更多
                        pageNumber++;
                        break;

                }


                String content = primaryHeader.parseResponse(result, container);

                // An empty string or the literal [] counts as no rows and goes to this callback's
                // onEmpty.
                if (!TextUtils.isEmpty(content) && !"[]".equals(content)) {

                    List list = null;
                    try {
                        // A parse failure shows the error view and returns; the paging state set
                        // above stays as it is.
                        list = com.alibaba.fastjson.JSON.parseArray(content, primaryHeader.getItemClass());   //转换成list对象
                    } catch (Exception e) {
                        listView.showError();
                        ToastUtils.show("json数据异常");
                        return;
                    }

                    // First load and refresh replace all rows; load-more appends.
                    switch (mode) {
                        case MODE_INIT:
                            adapter.setAll(list);
                            break;

                        case MODE_REFRESH:  //刷新
                            adapter.setAll(list);
                            break;
                        case MODE_MORE:  //加载更多
                            adapter.addAll(list);
                            break;

                    }

                    /**
                     * 加载更多处理
                     * 1、list为空，那么隐藏加载更多TextView，显示（没有更多内容）
                     * 如果list不为空，那接着判断有没有更多数据
                     * 2、如果有，则隐藏更多TextView
                     * 3、如果list的数量 小于 pageSize，那么也隐藏
                     */

                    if (list == null || list.size() == 0) {

                        listView.showNoMoreData(items.size());
                        onEmpty();

                    } else {

                        if (mode == MODE_INIT) {
                            listView.showContent();
                        }

                        // Example: pageSize 20 with 12 rows returned marks the last page, so the
                        // no-more-data footer is shown.
                        if (list.size() < pageSize) {
                            listView.showNoMoreData(items.size());
                        } else {
                            listView.hideLoadMore();
                        }

                    }

                } else {
                    listView.showNoMoreData(items.size());
                    onEmpty();
                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                listView.stopRefreshing();
                // On the first load a cached header's content view is shown before the load-more
                // error, so the header stays visible.
                switch (mode) {
                    case MODE_INIT:

                        if (header1.isCacheEnabled()) {
                            listView.showContent();
                            listView.showNoMoreData(items.size());
                        }

                        listView.showLoadMoreError();
                        break;

                    case MODE_REFRESH:  //刷新
                        listView.showLoadMoreError();
                        break;
                    case MODE_MORE: //加载更多
                        listView.showLoadMoreError();
                        break;
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // A refresh that finds no rows clears the rows shown before.
                if (mode == MODE_REFRESH) {
                    adapter.setAll(new ArrayList());
                }

                listView.stopRefreshing();
                listView.showNoMoreData(items.size());
                switch (mode) {
                    case MODE_INIT:

                        // On the first load a cached header still shows the content view without
                        // rows; firstLoad ends in either case.
                        if (header1.isCacheEnabled()) {
                            listView.showContent();
                        }

                        listView.showNoMoreData(items.size());
                        firstLoad = false;
                        break;

                    case MODE_REFRESH:  //刷新
                        break;
                    case MODE_MORE: //加载更多
                        listView.showNoMoreData(items.size());
                        break;
                }
            }

        });

    }

}
