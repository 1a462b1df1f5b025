/*
 * Shows the catalog of one audio album as a vertical, paged list, with pages of up to pageSize
 * entries fetched from the album item list endpoint. initViews builds the adapter with a footer
 * and calls setupLoadingPage, which starts the first load when the network is available.
 * refreshPage and loadNextPage set requestMode and call requestCatalogs, and the scroll listener
 * added in initData calls loadMoreIfNeeded when the list reaches the bottom. Each callback updates
 * the adapter, the loading page, the footer text and the swipe indicator according to the mode its
 * request was sent with. albumId must come from initArgs or bindArguments before a request is
 * sent, and swipeRefresh comes only from bindArguments, which every refresh callback relies on.
 */
package com.drarelor.android.part.newaudio.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseFragment;
import com.drarelor.android.base.HeaderFooterAdapter;
import com.drarelor.android.kit.domain.AudioAlbumCatalogInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.ViewPagerCompat;
import com.drarelor.android.part.newaudio.holder.AudioAlbumCatalogHolder;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AudioAlbumCatalogFragment extends BaseFragment{

    /**
     * The catalog list; setupLoadingPage also wraps it, so its loading, empty and retry states
     * replace this view.
     */
    private RecyclerView lvContent;
    private LoadingPageManager loadingPage;

    private HeaderFooterAdapter adapter;
    /**
     * Mode of the request sent most recently. Each request copies it when sent, and onSuccess
     * compares the two so a load-more result that arrives after a newer request is dropped.
     */
    private int requestMode;

    /**
     * Last page added to the list, starting at 1 in initViews. Only a non-empty load-more page
     * raises it, and a refresh with a changed digest sets it back to 1.
     */
    private int pageIndex;
    /**
     * First the list handed to the adapter; after that each successful response replaces it with
     * the page just parsed, which may be null. loadMoreIfNeeded therefore checks the size of the
     * latest page, not of the whole list.
     */
    private List<AudioAlbumCatalogInfo> albumCatalogs;
    /**
     * True from the moment loadMoreIfNeeded starts a load-more until that request's callback
     * clears it.
     */
    private boolean loadingMore;
    /**
     * Set when a load-more returns no entries; only a refresh that replaces the list clears it.
     */
    private boolean noMoreData;
    /**
     * Sent as the page size and also used as the end test: a page with fewer entries is taken to
     * be the last one.
     */
    private int pageSize = 30;
    private View catalogFootView;
    private TextView catalogFootStateText;
    private View rootView;
    private View catalogFootLine;
    private BottomScrollView scrollView;

    private static final int MODE_LOAD = 1;
    private static final int MODE_REFRESH = 2;
    private static final int MODE_LOAD_MORE = 3;
    /**
     * MD5 digest of the first load's raw response, used to tell whether a refresh returned the
     * same page.
     */
    private String lastResponse;
    private MySwipeToRefresh swipeRefresh;
    private ViewPagerCompat viewPager;
    private String albumId;

    @Override
    public View createContentView() {
        // Builds the list and its footer; initViews uses both, so it must run after this method.
        rootView = View.inflate(activity, R.layout.fragment_listview, null);
        lvContent = (RecyclerView) rootView.findViewById(R.id.lv_content);

        catalogFootView = View.inflate(activity, R.layout.foot_loadmore, null);
        catalogFootStateText = (TextView) catalogFootView.findViewById(R.id.tv_listview_foot_state_dec);
        catalogFootLine = catalogFootView.findViewById(R.id.view_line);
        catalogFootLine.setVisibility(View.GONE);
        lvContent.setBackgroundResource(R.color.white);

        // The list gets 15 dp margins on the left and right. LinearLayout params replace the
        // layout params it was inflated with.
        LinearLayout.LayoutParams getlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getlp.leftMargin = UiUtils.dp2px(15);
        getlp.rightMargin = UiUtils.dp2px(15);
        lvContent.setLayoutParams(getlp);

        return rootView;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Creates a new empty list and sets pageIndex to 1 before the loading page can send the
        // first request.
        albumCatalogs = new ArrayList<>();
        pageIndex = 1;
        setupLoadingPage();

        adapter = new HeaderFooterAdapter(activity, albumCatalogs) {
            @Override
            public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
                View view = View.inflate(UiUtils.getAppContext(), R.layout.view_new_audio_detail_catalog, null);
                return new AudioAlbumCatalogHolder(view);
            }
        };
        // The footer goes at the end of the list; its state text is the view that every callback
        // and loadMoreIfNeeded rewrite.
        applyFullWidth(catalogFootView);
        adapter.setFooterView(catalogFootView);

        lvContent.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager
                .VERTICAL, false));
        lvContent.setItemAnimator(new DefaultItemAnimator());
        lvContent.setAdapter(adapter);
    }

    /**
     * Wraps lvContent in a loading page and sends the first request right away, or shows the retry
     * view when there is no network. A tap on the retry view checks the network again before it
     * reloads.
     */
    public void setupLoadingPage() {
        loadingPage = LoadingPageManager.generate(lvContent, new LoadingPageListener() {

            @Override
            public void setRetryEvent(View errorView) {
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNetworkTip(activity);
                        } else {
                            loadFirstPage();
                            loadingPage.showLoading();
                        }
                    }
                });
            }


            @Override
            public View generateEmptyLayout() {
                return LoadingPageManager.createEmptyView("该微课暂时没被收录进课单目录");
            }

        });

        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPage.showRetry();
        } else {
            loadFirstPage();
        }

    }

    /**
     * Requests page 1 in load mode. It does not reset pageIndex, the list or noMoreData; the
     * success handler replaces the adapter contents.
     */
    public void loadFirstPage() {
        loadingPage.showLoading();
        requestMode = MODE_LOAD;
        requestCatalogs(1);
    }

    private void requestCatalogs(final int pageIndex) {
        // The mode is copied now because requestMode can change before the answer arrives. For
        // example: a load-more for page 2 is sent, then refreshPage sets requestMode to
        // MODE_REFRESH, and the page-2 answer still carries MODE_LOAD_MORE, so it is dropped.
        final int mode = requestMode;
        Map<String, String> catalogMap = new HashMap<>();
        catalogMap.put("albumId", albumId);
        catalogMap.put("pageIndex", "" + pageIndex);
        catalogMap.put("pageSize", "" + pageSize);
        NetFacade.request("/api/lesson/album/item/list/v1.json", "AudioDetailsCatalogsFragment",
                catalogMap, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject t, String response) {
                // A load-more answered after a refresh has started is dropped.
                if (mode == MODE_LOAD_MORE && requestMode != MODE_LOAD_MORE) {
                    loadingMore = false;
                    return;
                }
                // The raw response text is parsed as a JSON array of catalog entries; the
                // JSONObject argument is not used.
                albumCatalogs = JSON.parseArray(response, AudioAlbumCatalogInfo.class);
                switch (mode) {
                    case MODE_LOAD:
                        if (albumCatalogs == null || albumCatalogs.size() == 0) {
                            loadingPage.showEmpty();
                            return;
                        }
                        // Only the first load stores the digest that later refreshes are compared
                        // with.
                        lastResponse = Md5Util.getMd5(response);
                        adapter.setAll(albumCatalogs);
                        // A short page marks the end of the list. For example, 12 entries is less
                        // than 30, so the footer shows its end text; exactly 30 entries leaves the
                        // footer unchanged, so the next scroll to the bottom can ask for page 2.
                        if(albumCatalogs.size() < pageSize){
                            if(catalogFootStateText!=null) catalogFootStateText.setText("没有了");
                        }
                        loadingPage.showContent();
                        break;
                    case MODE_REFRESH:
                        // The swipe indicator stops before the empty check, so it stops for empty
                        // results too.
                        swipeRefresh.setRefreshing(false);

                        if (albumCatalogs == null || albumCatalogs.size() == 0) {
                            loadingPage.showEmpty();
                            return;
                        }
                        // Replaces the list when no digest is stored or the refreshed page differs
                        // from the stored digest. The stored digest is never updated here, so each
                        // later refresh is still compared with the first load.
                        if (TextUtils.isEmpty(lastResponse) || !lastResponse.equals(Md5Util.getMd5(response))){
                            // A replaced list starts paging again from page 1, so the next
                            // load-more asks for page 2.
                            AudioAlbumCatalogFragment.this.pageIndex = 1;
                            noMoreData = false;
                            adapter.setAll(albumCatalogs);
                        }
                        if(albumCatalogs.size() < pageSize){
                            if(catalogFootStateText!=null) catalogFootStateText.setText("没有了");
                        }
                        loadingPage.showContent();
                        break;
                    case MODE_LOAD_MORE:
                        // Cleared first so that every path below lets the next scroll to the
                        // bottom try again.
                        loadingMore = false;

                        if (albumCatalogs == null || albumCatalogs.size() == 0) {
                            // With an empty page stored in albumCatalogs, the next
                            // loadMoreIfNeeded call takes its size branch and sends no request.
                            noMoreData = true;
                            return;
                        }
                        // For example, pageIndex 1, page 2 requested, non-empty answer: pageIndex
                        // becomes 2 and the next load-more asks for page 3. An empty or failed
                        // answer leaves it at 1, so a retry asks for page 2 again.
                        AudioAlbumCatalogFragment.this.pageIndex += 1;
                        adapter.addAll(albumCatalogs);
                        if(albumCatalogs.size() < pageSize){
                            if(catalogFootStateText!=null) catalogFootStateText.setText("没有了");
                        }
                        loadingPage.showContent();
                        break;
                    default:
                        loadingPage.showContent();
                        break;
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                switch (mode) {
                    case MODE_LOAD:
                        loadingPage.showEmpty();
                        break;
                    case MODE_REFRESH:
                        swipeRefresh.setRefreshing(false);
                        break;
                    case MODE_LOAD_MORE:
                        loadingMore = false;
                        noMoreData = true;
                        if(catalogFootStateText!=null) catalogFootStateText.setText("没有了");
                        break;
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                loadingMore = false;
                switch (mode) {
                    case MODE_LOAD:
                        loadingPage.showRetry();
                        break;
                    case MODE_REFRESH:
                        swipeRefresh.setRefreshing(false);
                        break;
                    case MODE_LOAD_MORE:
                        loadingMore = false;
                        if(catalogFootStateText!=null) catalogFootStateText.setText("加载出错,请重试");
                        break;
                }
            }
        });
    }

    /**
     * Stores the albumId sent with each request and the swipe view that refresh callbacks stop;
     * refreshPage must not run before this call.
     */
    public void bindArguments(String albumId, BottomScrollView scrollView, MySwipeToRefresh swipeRefresh, ViewPagerCompat viewpager){
        this.albumId = albumId;
        this.swipeRefresh = swipeRefresh;
        this.viewPager = viewpager;
    }



    /**
     * Checks run in order: no list yet, last page short, request already in flight, no more data.
     * For example, latest page 30 entries, loadingMore false, noMoreData false: the footer shows
     * its loading text and page pageIndex + 1 is requested. Repeated calls while that request is
     * in flight return at the loadingMore check.
     */
    public void loadMoreIfNeeded() {
        if(albumCatalogs == null) return;
        if(albumCatalogs.size() < pageSize){
            //所有数据已分页完毕
            if (catalogFootStateText != null) catalogFootStateText.setText("没有了");
            return;
        }

        //避免在滑动中重复调用 loadmore 方法
        if (loadingMore) return;
        else loadingMore = true;

        // No request is sent on this branch, so the flag is cleared here.
        if (noMoreData){
            loadingMore = false;
            if (catalogFootStateText != null) catalogFootStateText.setText("没有了");
        }else{
            if (catalogFootStateText != null) catalogFootStateText.setText("加载中...");
            loadNextPage();
        }

    }


    @Override
    public void initData() {
        super.initData();
        // Listener added through RecyclerView.addOnScrollListener. It triggers load-more once the
        // list reaches the bottom.
        lvContent.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(isRecyclerAtBottom(recyclerView)){
                    loadMoreIfNeeded();
                }
            }
        });




    }

    /**
     * Requests page 1 again. Changing requestMode also makes any load-more still in flight be
     * dropped when it answers.
     */
    public void refreshPage(){
        requestMode = MODE_REFRESH;
        requestCatalogs(1);
    }

    /**
     * Asks for the page after the last one added; pageIndex itself changes only when the answer
     * succeeds.
     */
    public void loadNextPage(){
        requestMode = MODE_LOAD_MORE;
        requestCatalogs(pageIndex + 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("albumId",albumId);
        com.j.prettylogger.Logger.log("onSaveInstanceState");
    }

    @Override
    protected void initArgs(Bundle argument) {
        super.initArgs(argument);
        if(argument != null){
            albumId = argument.getString("albumId");
        }
    }
}
