/*
 * Loads a JSON feed page by page into a MySimpleListview through an ItemListAdapter. A
 * FeedListConfig supplies the endpoint, parameters, cache choice, response extraction and row
 * binders. The constructor sizes pages, attaches an optional header binder, applies optional
 * spacing, installs the adapter and hooks list gestures: pull-to-refresh calls reload, scrolling
 * to the end calls loadMore and retry calls refresh. Every load goes through loadData, whose mode
 * decides the page index sent, whether the reply replaces or extends the rows, and which loading,
 * content, empty, retry or footer state the list shows. With isTopJson set, replies are parsed as
 * a ranking object whose data also feeds the header.
 */
package com.drarelor.newpack.simplelist;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drarelor.android.kit.domain.FaceNewTopJson;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SimpleListLoader {
    /**
     * Backing list handed to the adapter at construction; the size checks in onLoadMore and the
     * end footer read it.
     */
    List items;
    ItemListAdapter adapter;
    MySimpleListview listView;
    private Activity activity;
    FeedListConfig config;
    /**
     * Number of the last page that loaded successfully; a load-more asks for currentPage + 1.
     */
    int currentPage;
    /**
     * Stays true until the first MODE_REFRESH reply succeeds.
     */
    boolean firstLoad;
    /**
     * Becomes true when refresh or reload returns rows and a header binder exists. Becomes false
     * when refresh or reload brings back only selfInfo, or when a load-more comes back empty.
     */
    private boolean hasData;
    private int pageSize;
    private final ItemBinder headerHolder;
    private final boolean isTopJson;
    /**
     * Last ranking object parsed in top-JSON mode; it is kept between replies and passed to the
     * header binder.
     */
    private FaceNewTopJson.DataEntity topData;
    ListItemSpacing spacing;

    /**
     * Refresh shows the loading view first and clears firstLoad; reload is pull-to-refresh and
     * resets the no-more flag; load-more fetches the next page.
     */
    public static final int MODE_REFRESH = 1;
    public static final int MODE_RELOAD = 2;
    public static final int MODE_LOAD_MORE = 3;

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public SimpleListLoader(MySimpleListview listView, Activity activity, FeedListConfig config,
                            ListItemSpacing callback, boolean isTopJson) {
        this.listView = listView;
        items = new ArrayList();
        firstLoad = true;
        this.activity = activity;
        if (config != null) {
            this.config = config;
            pageSize = this.config.getPageSize();
        } else {
            // Default page size when no config is given; no header holder is created then.
            pageSize = 30;
        }

        this.isTopJson = isTopJson;
        // The header binder comes from the config and is added as a list header before the adapter
        // is set.
        headerHolder = this.config != null ? this.config.createHeaderHolder() : null;
        if (headerHolder != null) {
            this.listView.addHeader(headerHolder.rootView);
        }

        if (callback != null) {
            spacing = callback;
            LinearLayout.LayoutParams listLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            listLp.leftMargin = callback.getTopOffset();
            listLp.rightMargin = callback.getTopOffset();
            listLp.topMargin = callback.getBottomOffset();
            this.listView.setLayoutParams(listLp);
            // The divider height is changed only when the requested spacing differs from 5dp; e.g.
            // 8dp sets it, while 5dp leaves the list's own divider.
            if (callback.getSpacing() != UiUtils.dp2px(5)) {
                this.listView.setDividerHeight(callback.getSpacing());
            }
        }

        adapter = new ItemListAdapter(items, activity) {
            @Override
            protected ItemBinder createHolder() {
                // Each row binder is taken from the config at the moment the adapter asks for one.
                return SimpleListLoader.this.config.createHolder();
            }
        };
        this.listView.setAdapter(adapter);
        setListener(activity);
    }

    private void setListener(final Activity activity) {
        listView.setMyListener(new MySimpleListview.ListActionListener() {
            @Override
            public void onRefresh(ListView view) {
                reload();
            }

            @Override
            public void onLoadMore(ListView view) {
                // Load-more runs only once at least a full page is held; e.g. with pageSize 30, a
                // list of 12 rows ignores the scroll to the end.
                if (items.size() >= pageSize) {
                    listView.showFootLoadingAlt();
                    loadMore();
                }
            }

            @Override
            public void onFling(ListView view) {

            }

            @Override
            public void onIdle(ListView view) {

            }

            @Override
            public void onRetry() {
                // Retry checks connectivity first; when offline it shows the no-network dialog and
                // sends no request.
                if (!NetworkUtils.isConnected(UiUtils.getAppContext())) {
                    NetworkUtils.showNoNetworkDialog(activity);
                } else {
                    refresh();
                }
            }
        });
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

    public void release() {
        listView.clearSelector();
    }

    public List getItems() {
        return items;
    }

    public boolean hasData() {
        return hasData;
    }

    private void updateHeader(boolean hasData) {
        // Binds the header with the current topData and the given flag.
        headerHolder.onBindFlag(activity, topData, hasData);
    }

    private void loadData(final int mode) {
        // Refresh and reload both request page 1; only load-more asks for currentPage + 1, e.g.
        // page 3 after page 2 has loaded.
        int pageIndex = 1;
        switch (mode) {
            case MODE_REFRESH:
                // Refresh resets the page counter before the request, while reload resets it only
                // when its reply succeeds.
                currentPage = 1;
                listView.showLoading();
                break;
            case MODE_LOAD_MORE:
                pageIndex = currentPage + 1;
                break;
        }

        Map params = config.getParams();
        // The paging keys depend on caching: cached requests send pageIndex and pageSize, uncached
        // ones send page and count, both added to the map that getParams returns.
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
                // The pull-to-refresh indicator is stopped on every reply path.
                listView.stopRefresh();
                switch (mode) {
                    case MODE_REFRESH:
                        firstLoad = false;
                        break;
                    case MODE_RELOAD:
                        currentPage = 1;
                        listView.setNoMoreData(false);
                        break;
                    case MODE_LOAD_MORE:
                        // The counter moves forward here, before parsing, and the parse-failure
                        // path below steps it back.
                        currentPage++;
                        break;
                }

                String json = config.parseResponse(object, jsonStr);
                // An empty string or a literal empty array counts as no data. Reload then clears
                // the rows, the footer shows the end, and the callback's own onEmpty picks the
                // empty view.
                if (TextUtils.isEmpty(json) || "[]".equals(json)) {
                    if (mode == MODE_RELOAD) {
                        adapter.setAll(new ArrayList());
                    }
                    listView.showFootEnd(items.size());
                    onEmpty();
                    return;
                }

                List newItems = null;
                try {
                    // In top-JSON mode the rows are the ranking list inside the parsed object;
                    // otherwise the text is parsed as an array of the config's item class.
                    if (isTopJson) {
                        topData = com.alibaba.fastjson.JSON.parseObject(json, FaceNewTopJson.DataEntity.class);
                        newItems = topData.ranking;
                    } else {
                        newItems = com.alibaba.fastjson.JSON.parseArray(json, config.getItemClass());
                    }
                } catch (Exception e) {
                    // Bad data during load-more undoes the counter step, e.g. currentPage goes
                    // from 2 to 3 and back to 2, so the next attempt asks for page 3 again. Other
                    // modes show the empty view.
                    if (mode == MODE_LOAD_MORE) {
                        currentPage--;
                        listView.showFootError();
                    } else {
                        listView.showEmpty();
                    }
                    ToastUtils.showToast("json数据异常");
                    return;
                }

                if (newItems != null && newItems.size() != 0) {
                    switch (mode) {
                        case MODE_REFRESH:
                            // Refresh and reload both replace all rows; header state is updated
                            // only when a header binder exists.
                            if (headerHolder != null) {
                                hasData = true;
                                updateHeader(hasData);
                                config.onRefreshState(hasData);
                            }
                            adapter.setAll(newItems);
                            break;
                        case MODE_RELOAD:
                            if (headerHolder != null) {
                                hasData = true;
                                updateHeader(hasData);
                                config.onRefreshState(hasData);
                            }
                            adapter.setAll(newItems);
                            break;
                        case MODE_LOAD_MORE:
                            adapter.addAll(newItems);
                            break;
                    }

                    if (mode == MODE_REFRESH) {
                        listView.showContent();
                    }
                    // A short page ends paging, e.g. 12 rows with pageSize 30 shows the end
                    // footer, while a full page shows the loading footer for the next scroll.
                    if (newItems.size() < pageSize) {
                        listView.showFootEnd(items.size());
                    } else {
                        listView.showFootLoading();
                    }

                } else {
                    // Only the user's own entry came back: keep the header, mark it as having no ranking
                    if (topData != null && topData.selfInfo != null) {
                        listView.showFootEnd(items.size());
                        listView.showContent();
                        if (mode == MODE_REFRESH || mode == MODE_RELOAD) {
                            hasData = false;
                            updateHeader(hasData);
                            config.onRefreshState(hasData);
                        }
                    } else {
                        // With neither rows nor a selfInfo entry, the empty handling runs before
                        // the end footer is shown.
                        onEmpty();
                        listView.showFootEnd(items.size());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                listView.stopRefresh();
                // A failed reload only stops the refresh indicator and keeps the current rows and
                // counter.
                switch (mode) {
                    case MODE_REFRESH:
                        listView.showRetry();
                        break;
                    // A failed load-more leaves currentPage unchanged, since it only advances on
                    // success, so a retry asks for the same page.
                    case MODE_LOAD_MORE:
                        listView.showFootError();
                        break;
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                listView.stopRefresh();
                switch (mode) {
                    case MODE_REFRESH:
                    case MODE_RELOAD:
                        // Here an empty result on refresh or reload shows the empty view.
                        listView.showEmpty();
                        break;
                    case MODE_LOAD_MORE:
                        // An empty load-more clears hasData and marks the footer as ended.
                        hasData = false;
                        listView.showFootEnd(items.size());
                        break;
                }
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
            }
        });
    }
}
