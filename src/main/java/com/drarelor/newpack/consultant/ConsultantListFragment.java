/*
 * Fetches one page of rows per request, binds them through an ItemListAdapter, and shows load,
 * empty and error states. Hosts call setViews before the activity is created, because
 * onActivityCreated runs setupList and then hooks the scroll view's bottom callback. setupList
 * calls the subclass's configureFragment, builds the adapter and requests page 1. Reaching the
 * bottom triggers loadMore and pullRefresh reloads page 1; both go through loadPage, whose
 * callback branches on the mode captured when the request was sent. currentPage, noMoreData,
 * loadingMore and a digest of the last bound first page are shared by these paths.
 */
package com.drarelor.newpack.consultant;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.kit.view.ScrollableListView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;
import com.drarelor.newpack.mytoppack.adapter.ItemListAdapter;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class ConsultantListFragment extends Fragment {

    private static final long ANIM_DURATION = 500;
    /**
     * Load modes kept in loadMode. The response callback switches on them, so only their being
     * distinct matters.
     */
    private static final int STATE_INIT = 4;
    private static final int STATE_REFRESH = 5;
    private static final int STATE_LOAD_MORE = 6;
    /**
     * Rows requested per page. Any parsed page shorter than this is treated as the last one and
     * sets the footer's no-more text.
     */
    private static final int PAGE_SIZE = 20;

    protected Activity activity;

    //logic
    protected String fragmentName = "";
    /**
     * With 0, each request gets the user id under a key picked by fragmentName. With 1,
     * getExtraParams is merged instead. Other values add neither.
     */
    protected int queryType = 0;
    protected String apiPath;
    //UI
    protected View rootView;
    protected ScrollableListView listView;
    protected ItemListAdapter adapter;
    private ImageView topImage;
    private TextView footerText;
    private View footerView;
    protected View footerLine;
    private RelativeLayout slidingLayout;
    private boolean loadingEnabled;
    /**
     * Scroll view passed to setViews for this instance.
     */
    protected BottomScrollView bottomScrollView;
    private MySwipeToRefresh swipeRefresh;
    /**
     * Guards the bottom-of-scroll callback so only one load-more request is in flight. It is
     * cleared by the load-more success and empty handlers and by any error.
     */
    private boolean loadingMore;
    /**
     * Highest page appended so far. It is set to 1 in setupList, raised only when a load-more
     * returns rows, and reset to 1 when a refresh returns a changed first page.
     */
    private int currentPage;
    protected int itemCount;
    private boolean layoutHidden;
    private LoadingPageManager loadingPageManager;
    /**
     * After every successful response this holds only the page just parsed, not all rows shown by
     * the adapter; the scroll check reads its size.
     */
    protected List dataList = new ArrayList();
    private int footerHeight;
    //state
    protected int loadMode;
    /**
     * MD5 of the raw text of the first page last bound. A refresh compares against it to skip
     * rebinding identical data.
     */
    private String lastResponseDigest;
    /**
     * Set when a load-more returns no rows; cleared only by a refresh that returns rows.
     */
    private boolean noMoreData;
    protected boolean useIndexPaging;
    protected String userId;


    public ConsultantListFragment() {
    }


    /**
     * Must run before onActivityCreated. userId goes into the first request, swipeRefresh is
     * stopped by refresh responses, and a null bottomScrollView means load-more is never
     * triggered.
     */
    public void setViews(String userId, BottomScrollView bottomScrollView, MySwipeToRefresh swipeRefresh, ImageView topImage) {
        this.userId = userId;
        this.bottomScrollView = bottomScrollView;
        this.swipeRefresh = swipeRefresh;
        this.topImage = topImage;
    }

    public void setSlidingLayout(RelativeLayout slidingLayout) {
        this.slidingLayout = slidingLayout;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(activity, R.layout.fragment_article2, null);
        listView = (ScrollableListView) rootView.findViewById(R.id.consultant_fg_article);
        footerView = View.inflate(activity, R.layout.foot_loadmore, null);
        footerText = (TextView) footerView.findViewById(R.id.tv_listview_foot_state_dec);
        footerLine = footerView.findViewById(R.id.view_line);
        return rootView;
    }

    /**
     * Order matters here. configureFragment needs listView and footerLine from onCreateView, the
     * footer is added before setAdapter, and initLoadingPage starts the first request.
     */
    public void setupList() {
        dataList = new ArrayList();
        currentPage = 1;
        configureFragment();
        listView.addFooterView(footerView);
        listView.setFocusable(false);
        initLoadingPage();
        // The adapter asks this fragment for row binders, so each subclass's createHolder decides
        // how rows are drawn.
        adapter = new ItemListAdapter(dataList, activity) {
            @Override
            protected ItemBinder createHolder() {
                return ConsultantListFragment.this.createHolder();
            }
        };
        listView.setAdapter(adapter);
        com.j.prettylogger.Logger.log(itemCount + "total", new Object[0]);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setupList();
        setScrollListener();
        super.onActivityCreated(savedInstanceState);
    }

    public void setScrollListener() {
        if (bottomScrollView != null) {
            bottomScrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {

                @Override
                public void onScrollToBottom(boolean reachedBottom) {
                    // Example: if the last page had 12 rows, the next bottom reach only sets the
                    // no-more text. With 20 rows and no request pending, loadingMore is set and,
                    // unless noMoreData, loadMore asks for currentPage + 1.
                    if (reachedBottom && dataList != null) {

                        if (dataList.size() < PAGE_SIZE) {
                            footerText.setText("没有了...");
                        } else if (!loadingMore) {
                            loadingMore = true;
                            if (noMoreData) {
                                footerText.setText("没有了");
                            } else {
                                footerText.setText("加载中...");
                                loadMore();

                            }
                        }
                    }
                }

            });
        }
    }

    @Override
    public void onStart() {

        super.onStart();
    }


    /**
     * 加载第一页
     */
    public void loadFirstPage() {
        loadMode = STATE_INIT;
        loadPage(1);
    }

    private void loadPage(int page) {
        Map<String, String> params = new HashMap<>();
        if (useIndexPaging) {
            params.put("pageIndex", "" + page);
            params.put("pageSize", PAGE_SIZE + "");
        } else {
            params.put("page", "" + page);
            params.put("count", PAGE_SIZE + "");
        }
        if (queryType == 0) {
            // Names are compared literally, so a subclass that needs "uid" must set one of these
            // two names.
            if (fragmentName.equals("ConsultantAnswerFragment") || fragmentName.equals("ConsultantVoiceFragment")) {
                params.put("uid", userId);
            } else {
                params.put("userId", userId);
            }
        } else if (queryType == 1) {
            Map<String, String> extraParams = getExtraParams();
            params.putAll(extraParams);
        }
        // Copied so each callback acts on the mode its own request was sent with, even if loadMode
        // changes before the response arrives.
        final int mode = loadMode;
        NetFacade.request(apiPath, fragmentName, params, useIndexPaging, new ResultCallback<JSONObject>() {

            @Override
            public void onSuccess(JSONObject json, String strJson) {
                loadingPageManager.hideLoading();
                // The subclass parser may return null; every branch below treats null like an
                // empty list.
                dataList = parseList(json, strJson);
                switch (mode) {
                    case STATE_INIT:
                        if (dataList == null || dataList.size() == 0) {
                            loadingPageManager.showEmpty();
                        } else {
                            if (dataList.size() < PAGE_SIZE)
                                footerText.setText("没有了");
                            // Remembers the first page, so a later refresh that returns identical
                            // text keeps the rows and currentPage.
                            lastResponseDigest = Md5Util.stringMd5(strJson);
                            adapter.setAll(dataList);
                        }
                        break;
                    case STATE_REFRESH:
                        swipeRefresh.setRefreshing(false);
                        if (dataList == null || dataList.size() == 0) {
                            loadingPageManager.showEmpty();
                        } else {
                            if (dataList.size() < PAGE_SIZE)
                                footerText.setText("没有了");
                            // A refresh with rows re-enables load-more even when the digest
                            // matches and nothing is rebound.
                            noMoreData = false;
                            // A first page equal to the one bound keeps the rows and pages loaded.
                            String digest = Md5Util.stringMd5(strJson);
                            if (!digest.equals(lastResponseDigest)) {
                                lastResponseDigest = digest;
                                currentPage = 1;
                                adapter.setAll(dataList);
                            }

                        }
                        break;
                    case STATE_LOAD_MORE:
                        loadingMore = false;
                        if (dataList == null || dataList.size() == 0) {
                            noMoreData = true;
                        } else {
                            if (dataList.size() < PAGE_SIZE)
                                footerText.setText("没有了");
                            // Example: with currentPage 3, this request asked for page 4. When
                            // rows come back, currentPage becomes 4 and the rows are appended.
                            currentPage++;
                            adapter.addAll(dataList);
                        }
                        break;

                }

            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                // Mirrors the empty-list cases of onSuccess. The first load shows the empty page,
                // a refresh just stops the spinner, and a load-more marks the end.
                switch (mode) {
                    case STATE_INIT:
                        loadingPageManager.showEmpty();
                        break;
                    case STATE_REFRESH:
                        swipeRefresh.setRefreshing(false);
                        break;

                    case STATE_LOAD_MORE:
                        loadingMore = false;
                        noMoreData = true;
                        footerText.setText("没有了");
                        break;

                }
            }

            @Override
            public void onError(String strError) {
                super.onError(strError);
                loadingMore = false;
                // A failed first load shows the error page, whose click retries. A failed
                // load-more shows the retry text and leaves currentPage unchanged, so the next
                // bottom reach asks for the same page again.
                switch (mode) {
                    case STATE_INIT:
                        loadingPageManager.showError();
                        break;
                    case STATE_REFRESH:
                        swipeRefresh.setRefreshing(false);
                        break;
                    case STATE_LOAD_MORE:
                        loadingMore = false;
                        footerText.setText("加载出错,请重试");
                        break;

                }
            }
        });
    }


    /**
     * By default there are no extra parameters; they are consulted only when queryType is 1.
     */
    protected Map<String, String> getExtraParams() {
        return new HashMap();
    }

    /**
     * 下拉刷新
     */
    public void pullRefresh() {
        loadMode = STATE_REFRESH;
        loadPage(1);
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        loadMode = STATE_LOAD_MORE;
        // Requests the page after the last one appended; currentPage itself changes only when that
        // response has rows.
        loadPage(currentPage + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void initLoadingPage() {
        // The loading manager wraps listView. Its error page retries on click, or opens network
        // settings instead when there is no connection.
        loadingPageManager = LoadingPageManager.create(listView, new LoadingPageListener() {

            @Override
            public void attachRetry(View errorPage) {
                errorPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.openNetworkSettings(activity);
                        } else {
                            loadFirstPage();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }

        });
        // With no connection at setup, the error page shows and no request is made until the user
        // taps it.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPageManager.showError();
        } else {
            loadFirstPage();
            loadingPageManager.showLoading();
        }
    }

    //滑出
    private void slideOutLayout() {
        // Animates y upward from its current value by the layout's own height.
        ObjectAnimator oa = ObjectAnimator.ofFloat(slidingLayout, "y", slidingLayout.getY(), slidingLayout.getY() - slidingLayout.getHeight());
        oa.setDuration(ANIM_DURATION);
        oa.start();
        layoutHidden = false;

    }

    //滑回
    private void slideInLayout() {
        ObjectAnimator oa = ObjectAnimator.ofFloat(slidingLayout, "y", slidingLayout.getY(), slidingLayout.getY() + slidingLayout.getHeight());
        oa.setDuration(ANIM_DURATION);
        oa.start();
        layoutHidden = true;
    }


    /**
     * Turns one response into a page of rows; a null or empty result is treated as an empty page.
     */
    protected abstract List parseList(JSONObject json, String strJson);

    protected abstract ItemBinder createHolder();

    /**
     * Called from setupList after the views exist. It sets fragmentName, apiPath, the paging style
     * and the list layout.
     */
    protected abstract void configureFragment();

}
