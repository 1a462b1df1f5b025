/*
 * Pages a JSON feed into a MySlideDeleteListView whose rows reveal a swipe menu with one delete
 * button. A FeedListConfigBase supplies the endpoint, parameters, cache choice, response
 * extraction and row binders. The constructor builds the adapter, then the swipe menu creator,
 * then the gesture hooks. Pull-to-refresh reloads, scrolling to the end loads the next page once a
 * full page is held, and retry refreshes when the device is online. loadData keeps a page counter
 * per mode and switches the view between content, empty, retry and footer states from each reply.
 */
package com.drarelor.newpack.simplelist;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.domain.SwipeMenuItem;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.kit.view.SlideDeleteListView;
import com.drarelor.android.kit.view.SwipeMenuListener;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SlideDeleteListLoader {
    /**
     * Holds only the rows parsed from the latest reply, not the whole list; it is reassigned on
     * each reply that gets past the empty check.
     */
    public List items;
    MySlideDeleteListView listView;
    /**
     * Backing list passed to the adapter; the load-more size check and the row counts given to
     * onDataLoaded read it.
     */
    List dataList;
    FeedListConfigBase config;
    int currentPage;
    boolean firstLoad;
    private int pageSize;
    ListItemSpacing callback;
    public static final int MODE_REFRESH = 1;
    public static final int MODE_RELOAD = 2;
    public static final int MODE_LOAD_MORE = 3;
    public ItemListAdapter adapter;

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public SlideDeleteListLoader(final MySlideDeleteListView listView, final Activity activity, FeedListConfigBase config,
                                 ListItemSpacing callback) {
        this.listView = listView;
        dataList = new ArrayList();
        this.firstLoad = true;
        this.config = config;
        // With a null config, pageSize falls back to 30.
        if (config != null) {
            this.config = config;
            pageSize = this.config.getPageSize();
        } else {
            pageSize = 30;
        }

        if (callback != null) {
            this.callback = callback;
        }

        // Rows are bound by the config's binders, created when the adapter asks for one.
        adapter = new ItemListAdapter(dataList, activity) {
            @Override
            protected ItemBinder createHolder() {
                return SlideDeleteListLoader.this.config.createHolder();
            }
        };
        listView.setAdapter(adapter);
        initMenu(activity);
        setListener(activity);
    }

    private void initMenu(Activity activity) {
        final Activity mActivity = activity;
        SwipeMenuListener creator = new SwipeMenuListener() {

            @Override
            public void onSwipeMenuSelected(SwipeMenu menu) {
                // Each menu passed in gets one 90dp item with a red background and the delete
                // icon.
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(UiUtils.dp2px(90));
                deleteItem.setIcon(R.drawable.audio_paly_delete_all);
                menu.addMenuItem(deleteItem);
            }
        };
        // The creator is set on the inner list held by the wrapper view.
        listView.listView.setMenuCreator(creator);
    }

    private void setListener(final Activity activity) {
        listView.setMyListener(new MySlideDeleteListView.SlideDeleteListener() {
            @Override
            public void onRefresh(SlideDeleteListView view) {
                reload();
            }

            @Override
            public void onLoadMore(SlideDeleteListView view) {
                // Load-more starts only once at least pageSize rows are held, e.g. 30 of 30.
                if (dataList.size() >= pageSize) {
                    listView.showFooterLoadingText();
                    loadMore();
                }
            }

            @Override
            public void onScrolling(SlideDeleteListView view) {

            }

            @Override
            public void onScrollIdle(SlideDeleteListView view) {

            }

            @Override
            public void onRetry() {
                if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                    NetworkUtils.showNoNetworkDialog(activity);
                } else {
                    refresh();
                }
            }
        });
    }

    public MySlideDeleteListView getListView() {
        return listView;
    }

    public void refresh() {
        loadData(MODE_REFRESH);
    }

    public void loadMore() {
        loadData(MODE_LOAD_MORE);
    }

    public void reload() {
        loadData(MODE_RELOAD);
    }

    private void loadData(final int mode) {
        int pageIndex = 1;
        switch (mode) {
            case MODE_REFRESH:
                currentPage = 1;
                // Unlike SimpleListLoader, refresh here switches straight to the content view
                // instead of a loading view.
                listView.showContent();
                break;
            case MODE_LOAD_MORE:
                pageIndex = currentPage + 1;
                break;
        }
        Map params = config.getParams();

        // Cached requests send pageIndex and pageSize; uncached ones send page and count.
        if (config.isCacheEnabled()) {
            params.put("pageIndex", pageIndex + "");
            params.put("pageSize", pageSize + "");
        } else {
            params.put("page", pageIndex + "");
            params.put("count", pageSize + "");
        }
        NetFacade.request(config.getUrl(), config.getCacheKey(), params, config.isCacheEnabled(), new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object, String jsonStr) {
                listView.stopRefreshing();
                switch (mode) {
                    case MODE_REFRESH:
                        firstLoad = false;
                        break;
                    case MODE_RELOAD:
                        currentPage = 1;
                        listView.setNoMoreData(false);
                        break;
                    case MODE_LOAD_MORE:
                        // The counter advances before parsing, and a parse failure below steps it
                        // back, e.g. from 4 to 5 and back to 4.
                        currentPage++;
                        break;
                }

                String json = config.parseResponse(object, jsonStr);
                // For empty text or a literal empty array, reload clears the rows, the footer is
                // given the row count, and the empty handling follows.
                if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                    if (mode == MODE_RELOAD) {
                        adapter.setAll(new ArrayList());
                    }
                    listView.onDataLoaded(dataList.size());
                    onEmpty();
                    return;
                }

                items = null;
                try {
                    items = com.alibaba.fastjson.JSON.parseArray(json, config.getItemClass());
                } catch (Exception e) {
                    if (mode == MODE_LOAD_MORE) {
                        currentPage--;
                        listView.showFooterError();
                    } else {
                        // Outside load-more, bad data shows the retry view.
                        listView.showRetry();
                    }
                    ToastUtils.showToast("json数据异常");
                    return;
                }
                // Rows are replaced on refresh and reload and appended on load-more, before the
                // size checks below.
                switch (mode) {
                    case MODE_REFRESH:
                        adapter.setAll(items);
                        break;
                    case MODE_RELOAD:
                        adapter.setAll(items);
                        break;
                    case MODE_LOAD_MORE:
                        adapter.addAll(items);
                        break;
                }

                if (items == null || items.size() == 0) {
                    listView.onDataLoaded(dataList.size());
                    onEmpty();
                } else {
                    if (mode == MODE_REFRESH) {
                        // The first page with rows shows the list (from empty or error to content).
                        listView.showContent();
                    }
                    // A page shorter than pageSize hands the row count to onDataLoaded; a full
                    // page shows the loading footer for the next page.
                    if (items.size() < pageSize) {
                        listView.onDataLoaded(dataList.size());
                    } else {
                        listView.showFooterLoading();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                listView.stopRefreshing();
                // A reload error only stops the refresh indicator, and the rows stay as they were.
                switch (mode) {
                    case MODE_REFRESH:
                        listView.showRetry();
                        break;
                    case MODE_LOAD_MORE:
                        listView.showFooterError();
                        break;
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                listView.stopRefreshing();
                switch (mode) {
                    case MODE_REFRESH:
                    case MODE_RELOAD:
                        listView.showEmpty();
                        break;
                    case MODE_LOAD_MORE:
                        listView.onDataLoaded(dataList.size());
                        break;
                }
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
            }
        });
    }

    public List getItems() {
        // Reads the adapter's list rather than the items field, which holds only the last page.
        return adapter.getItems();
    }


    public LoadingPageManager getPageManager() {
        return listView.getPageManager();
    }
}
