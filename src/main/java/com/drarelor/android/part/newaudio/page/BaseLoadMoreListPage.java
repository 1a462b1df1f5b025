/*
 * Base for list pages that fetch a paged JSON list from apiUrl, 20 items at a time, and support a
 * first load, pull-to-refresh and scroll-to-bottom load-more. loadData either builds the
 * loading-page wrapper, which starts the first request, or reloads page 1 directly. setupRefresh
 * routes the BottomScrollView's bottom event to onBottomReached, which may call loadMore. Every
 * request goes through requestPage, whose callback updates pageIndex, noMoreData, loadingMore, the
 * footer text and the adapter according to the mode the request began in. Subclasses supply
 * parseItems and may add parameters via getExtraParams; they must also assign adapter,
 * scrollableListView and apiUrl, which the callbacks and loading page use directly.
 */
package com.drarelor.android.part.newaudio.page;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseListPage;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.ScrollableListView;
import com.drarelor.android.kit.view.ViewPagerCompat;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseLoadMoreListPage extends BaseListPage {


    /**
     * Request modes: one is stored in loadMode before each request and copied into that request's
     * callback.
     */
    private static final int MODE_FIRST_LOAD = 4;
    private static final int MODE_REFRESH = 5;
    private static final int MODE_LOAD_MORE = 6;
    protected ItemListAdapter adapter;
    private View footView;
    private TextView footStateText;
    protected ViewPagerCompat viewPager;
    protected int pagerPosition;
    protected View footLine;
    private MySwipeToRefresh swipeRefresh;

    protected ScrollableListView scrollableListView;
    /**
     * Set when a load-more starts and cleared by every response, so repeated bottom events start
     * no second load-more while one is in flight.
     */
    private boolean loadingMore;
    protected String sourceId;
    /**
     * Last page loaded successfully: reset to 1 by a first load or refresh and raised only by a
     * non-empty load-more, which asks for pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Set when a load-more returns nothing; first load and refresh clear it.
     */
    private boolean noMoreData;
    protected String requestTag = "";
    /**
     * Holds only the items parsed from the latest response, not the whole list. onBottomReached
     * checks its size, so a last page of 12 items stops further loading.
     */
    protected List items = new ArrayList();
    /**
     * MD5 of the raw response from the last first-load or refresh that had items.
     */
    private String lastResponseHash;
    /**
     * requestPage sends the literal "20" as pageSize, so that value must change together with this
     * one.
     */
    private static final int PAGE_SIZE = 20;
    protected int loadMode;
    /**
     * Stays true until any response arrives. While it is true, loadData builds a new loading page
     * rather than just reloading page 1.
     */
    private boolean firstLoad = true;
    private LoadingPageManager loadingManager;
    private BottomScrollView bottomScrollView;
    protected int pageNum;
    protected String apiUrl;
    protected boolean initialized;

    @Override
    public ListView getListView() {
        return getScrollableListView();
    }

    public BaseLoadMoreListPage(Activity activity, String importSource) {
        super(activity, importSource);
    }

    @Override
    protected void initViews() {
        // Footer whose state text shows the load-more status messages set below.
        footView = View.inflate(activity, R.layout.foot_loadmore, null);
        footStateText = (TextView) footView
                .findViewById(R.id.tv_listview_foot_state_dec);
        footLine = footView.findViewById(R.id.view_line);
    }

    @Override
    protected void initData() {

    }

    /**
     * Stores the refresh widget that refresh responses stop, and connects the scroll view's bottom
     * event to onBottomReached. Call it before refresh() so that swipeRefresh is set when the
     * response comes back.
     */
    public void setupRefresh(String sourceId, BottomScrollView bottomScrollView, MySwipeToRefresh refresh) {

        this.sourceId = sourceId;
        this.swipeRefresh = refresh;
        this.bottomScrollView = bottomScrollView;
        bottomScrollView
                .setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
                    @Override
                    public void onScrollToBottom(boolean reachedBottom) {
                        onBottomReached(reachedBottom);
                    }
                });
    }

    /**
     * On the first call, initLoadingPage creates the loading manager and starts page 1 itself.
     * Later calls only request page 1 again.
     */
    @Override
    public void loadData() {
        if (firstLoad)
            initLoadingPage();
        else
            loadFirstPage();
    }

    @Override
    public void initListeners() {

    }

    /**
     * Starts a load-more only when the bottom is reached, the latest page was full, no load-more
     * is running and none has come back empty. For example, 20 items with both flags false sends a
     * request for page pageIndex + 1, while 15 items just shows the end text. Null items does
     * nothing.
     */
    protected void onBottomReached(boolean b) {
        if (b) {
            if (items == null)
                return;
            if (items.size() < PAGE_SIZE)
                footStateText.setText("没有了...");
            else {
                if (!loadingMore) {
                    if (noMoreData)
                        footStateText.setText("没有了");
                    else {
                        loadingMore = true;
                        footStateText.setText("加载中...");
                        loadMore();
                    }
                }
            }
        }
    }

    public void loadFirstPage() {
        loadMode = MODE_FIRST_LOAD;
        requestPage(1);
    }

    /**
     * One shared callback handles every mode, so loadMode must be set before calling this; each
     * response is handled in the mode its request was started with.
     */
    private void requestPage(int page) {
        // Example: a refresh that is still pending while loadMore runs keeps MODE_REFRESH here, so
        // its reply still stops the spinner.
        final int mode = loadMode;
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageIndex", page + "");
        requestParams.put("pageSize", "20");
        // Added after the paging keys, so a subclass entry with the same name replaces pageIndex
        // or pageSize.
        requestParams.putAll(getExtraParams());
        NetFacade.request(apiUrl, requestTag, requestParams, true,
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object, String response) {
                        firstLoad = false;
                        // Content is shown first; an empty result below switches to the empty
                        // view.
                        loadingManager.showContent();
                        items = parseItems(object, response);
                        switch (mode) {
                            case MODE_FIRST_LOAD:
                                // An empty first page shows the empty view and leaves the adapter
                                // as it was.
                                if (items == null || items.size() == 0) {
                                    loadingManager.showEmpty();
                                    break;
                                }
                                // A short page only changes the footer text and leaves noMoreData
                                // false. Further loads stop because onBottomReached checks
                                // items.size().
                                if (items.size() < PAGE_SIZE)
                                    footStateText.setText("没有了");
                                lastResponseHash = Md5Util.stringMd5(response);
                                pageIndex = 1;
                                noMoreData = false;
                                adapter.setAll(items);
                                break;
                            case MODE_REFRESH:
                                // Stopped before the empty check, so the spinner ends whether or
                                // not data came back.
                                swipeRefresh.setRefreshing(false);
                                if (items == null || items.size() == 0) {
                                    loadingManager.showEmpty();
                                    break;
                                }
                                if (items.size() < PAGE_SIZE)
                                    footStateText.setText("没有了");
                                pageIndex = 1;
                                noMoreData = false;
                                // the refreshed items replace the list and their hash is kept for later refreshes
                                lastResponseHash = Md5Util.stringMd5(response);
                                adapter.setAll(items);
                                break;
                            case MODE_LOAD_MORE:
                                loadingMore = false;
                                // The adapter keeps its rows. Because items is now empty, the next
                                // bottom event takes the short-page branch and sends no request.
                                if (items == null || items.size() == 0) {
                                    noMoreData = true;
                                    break;
                                }
                                if (items.size() < PAGE_SIZE)
                                    footStateText.setText("没有了");
                                // Advanced only after a non-empty page, keeping pageIndex equal to
                                // the number of pages added to the adapter.
                                pageIndex++;
                                adapter.addAll(items);
                                break;
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // An empty reply leaves the adapter unchanged in every mode; only the
                        // views and flags for that mode change.
                        super.onEmpty();
                        firstLoad = false;
                        switch (mode) {
                            case MODE_FIRST_LOAD:
                                loadingManager.showEmpty();
                                break;
                            case MODE_REFRESH:
                                swipeRefresh.setRefreshing(false);
                                break;
                            case MODE_LOAD_MORE:
                                loadingMore = false;
                                noMoreData = true;
                                footStateText.setText("没有了");
                                break;
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        super.onError(errorInfo);
                        // Cleared for every mode, so a failure never blocks later load-mores.
                        loadingMore = false;
                        firstLoad = false;
                        switch (mode) {
                            case MODE_FIRST_LOAD:
                                loadingManager.showError();
                                break;
                        /*
                        * TODO:刷新时：设置暂停刷新即可。
						 */
                            case MODE_REFRESH:
                                swipeRefresh.setRefreshing(false);
                                break;
                            case MODE_LOAD_MORE:
                                // pageIndex is not advanced, so the next bottom event requests the
                                // same page again.
                                loadingMore = false;
                                footStateText.setText("加载出错,请重试");
                                break;

                        }
                    }
                });
    }

    protected void onLoadFinished() {
    }

    /**
     * Returns the items of one page; null or an empty list counts as no data in every mode.
     */
    protected abstract List parseItems(JSONObject object, String response);

    public ScrollableListView getScrollableListView() {
        return scrollableListView;
    }

    /**
     * Extra query parameters for subclasses; empty by default.
     */
    protected Map<String, String> getExtraParams() {
        return new HashMap<>();
    }

    /**
     * Page 1 in refresh mode: on success it replaces the adapter contents and stops the spinner.
     */
    public void refresh() {
        loadMode = MODE_REFRESH;
        requestPage(1);
    }

    /**
     * Requests the page after the last one loaded; the response appends to the adapter.
     */
    public void loadMore() {
        loadMode = MODE_LOAD_MORE;
        requestPage(pageIndex + 1);
    }

    /**
     * Wraps scrollableListView, so the list view must be assigned before this runs; with no network the
     * error view is shown and tapping it retries.
     */
    public void initLoadingPage() {
        loadingManager = LoadingPageManager.create(scrollableListView, new LoadingPageListener() {
            @Override
            public void onRetryViewReady(View mErrorView) {
                // On a retry tap the network is checked again; with no network only the error
                // notice appears and the error view stays.
                mErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 判断是否网络正常
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getContext())) {
                            NetworkUtils.showNetworkError(activity);
                        } else {
                            loadFirstPage();
                            loadingManager.showLoading();

                        }
                    }
                });
            }
        });
        // With no network the error view is shown and no request is made, so firstLoad stays true
        // and the next loadData builds the loading page again.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getContext())) {
            loadingManager.showError();
        } else {
            loadFirstPage();
            loadingManager.showLoading();
        }
    }

    /**
     * Stores the pager and this page's position for subclasses; nothing here reads them.
     */
    public void bindViewPager(ViewPagerCompat viewPager, int pagerPosition) {
        this.viewPager = viewPager;
        this.pagerPosition = pagerPosition;
    }


}
