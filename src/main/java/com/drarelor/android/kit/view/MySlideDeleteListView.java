/*
 * Wraps a pull-to-refresh layout around a SlideDeleteListView and a LoadingPageManager, inflated
 * from one layout and added as this frame's only child. Pull-down refresh, fling, idle and
 * bottom-reached events go to the single SlideDeleteListener set through setMyListener. Paging is
 * driven by two flags shared with the inner scroll listener. loading blocks repeated onLoadMore
 * calls until the caller reports back through onDataLoaded, showFooterLoading or showFooterError,
 * and noMoreData stops paging altogether. A text footer shows the paging state and is removed and
 * re-added as results arrive, with footerRemoved tracking whether it is currently detached.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ToastUtils;

public class MySlideDeleteListView extends FrameLayout {
    protected ViewGroup rootView;
    private MySwipeToRefresh swipeRefresh;
    public SlideDeleteListView listView;
    private LoadingPageManager pageManager;
    private SlideDeleteListener listener;
    private TextView footerText;
    /**
     * True only after a removeFooterView call has succeeded; ensureFooter reads it so the footer
     * is re-added at most once.
     */
    private boolean footerRemoved;
    /**
     * Set when onLoadMore is fired from the idle scroll check, and cleared by onDataLoaded,
     * showFooterLoading and showFooterError; while it is true, reaching the bottom again fires
     * nothing.
     */
    private boolean loading;
    /**
     * While true, the idle scroll check never calls onLoadMore; onDataLoaded sets it, and only
     * setNoMoreData(false) clears it.
     */
    private boolean noMoreData = false;

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public SlideDeleteListener getMyListener() {
        return listener;
    }

    public void setMyListener(SlideDeleteListener listener) {
        this.listener = listener;
    }

    public void setDividerHeight(int height) {

        listView.setDividerHeight(height);

    }

    public MySlideDeleteListView(Context context) {
        this(context, null);
    }

    public MySlideDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children must be inflated first because initAttributes and initListeners dereference
        // listView and swipeRefresh; initAttributes also adds the footer before any adapter can be
        // set, and leaves the loading page shown.
        inflateViews(context);
        addView(rootView);
        initAttributes(context, attrs);
        initListeners(context);
    }

    /**
     * listener is read when each refresh happens, so a listener set after construction still
     * receives onRefresh; the scroll listener installed below also switches whether the refresh
     * layout accepts a pull.
     */
    protected void initListeners(final Context context) {
        swipeRefresh.setColorSchemeResources(R.color.base, R.color.base_deep, R.color.oriange);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(listView);
                }
            }
        });

        // 滚动监听
        listView.setOnScrollListener(new RefreshScrollListener(swipeRefresh));
    }

    public SlideDeleteListView getSlideDeleteListView() {
        return listView;
    }

    protected void initAttributes(Context context, AttributeSet attrs) {

        //添加页脚
        footerText = (TextView) View.inflate(context, R.layout.listview_refresh_foot, null);
        // Adding the footer here keeps it ahead of any setAdapter call, which older ListView
        // versions require for footers.
        listView.addFooterView(footerText);

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("viewEmpty".equals(attrs.getAttributeName(i))) {
                } else if ("viewRetry".equals(attrs.getAttributeName(i))) {
                } else if ("viewLoading".equals(attrs.getAttributeName(i))) {
                }
            }

        }
        // pageManager is null on the first call, so one manager is created over the list; its
        // retry view forwards taps to listener.onRetry, read at tap time.
        if (pageManager == null) {
            pageManager = LoadingPageManager.create(listView, new LoadingPageListener() {
                @Override
                public void onInitRetryView(View view) {
                    if (view != null) {
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onRetry();
                                }
                            }
                        });
                    }
                }

                @Override
                public int getEmptyLayoutId() {
                    return super.getEmptyLayoutId();
                }

                @Override
                public int getLoadingLayoutId() {
                    return super.getLoadingLayoutId();
                }

                @Override
                public int getRetryLayoutId() {
                    return super.getRetryLayoutId();
                }
            });
        }
        // Every construction ends in the loading state; callers must call showContent, showEmpty
        // or showRetry to leave it.
        pageManager.showLoading();
    }


    public LoadingPageManager getPageManager() {
        return pageManager;
    }

    protected void inflateViews(Context context) {
        rootView = (ViewGroup) View.inflate(context, R.layout.view_slidedelete_listview, null);
        swipeRefresh = (MySwipeToRefresh) rootView.findViewById(R.id.myswipe);
        listView = (SlideDeleteListView) rootView.findViewById(R.id.listView);
    }

    /**
     * This method and the other show methods do nothing while pageManager is null.
     */
    public void showContent() {
        if (pageManager != null) {
            pageManager.showContent();
        }
    }

    public void showEmpty() {
        if (pageManager != null) {
            pageManager.showEmpty();
        }
    }

    public void showRetry() {
        if (pageManager != null) {
            pageManager.showRetry();
        }
    }

    public void showLoadingPage() {
        if (pageManager != null) {
            pageManager.showLoading();
        }
    }

    /**
     * A null adapter or a missing list is reported with a debug toast, and the list keeps its
     * current adapter.
     */
    public void setAdapter(ListAdapter adapter) {
        if (listView == null) {
            ToastUtils.showDebugToast("mListView == null");
            return;
        }
        if (adapter == null) {
            ToastUtils.showDebugToast("adapter == null");
            return;
        }
        listView.setAdapter(adapter);
    }

    public void setRefreshing(boolean refresh) {
        swipeRefresh.setRefreshing(refresh);
    }

    /**
     * Only turns the spinner off when it is running, so calling this while idle has no effect.
     */
    public void stopRefreshing() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Passes straight to SwipeRefreshLayout.setProgressViewOffset, whose arguments are the scale
     * flag and the spinner's start and end offsets.
     */
    public void setSwipeMode(boolean editMode, int leftExpandedImg, int rightUnExpandedImg) {
        swipeRefresh.setProgressViewOffset(editMode, leftExpandedImg, rightUnExpandedImg);
    }

    private void startRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Every callback except onRetry receives the inner list; onLoadMore fires at most once per
     * loading cycle.
     */
    public interface SlideDeleteListener {
        void onRefresh(SlideDeleteListView listView);

        void onLoadMore(SlideDeleteListView listView);

        void onRetry();

        void onScrolling(SlideDeleteListView listView);

        void onScrollIdle(SlideDeleteListView listView);
    }

    //  刷新滚动监听
    public class RefreshScrollListener implements AbsListView.OnScrollListener {
        /**
         * This inner class reads and writes the enclosing view's listener, listView, loading and
         * noMoreData; the layout held here is the one onScroll enables or disables.
         */
        private SwipeRefreshLayout refreshLayout;
        /**
         * Set only by the two-argument constructor, and it only receives onScroll, not scroll
         * state changes.
         */
        private AbsListView.OnScrollListener wrappedListener;

        public RefreshScrollListener(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        public RefreshScrollListener(SwipeRefreshLayout refreshLayout, AbsListView.OnScrollListener listener) {
            this.refreshLayout = refreshLayout;
            wrappedListener = listener;
        }

        @Override
        public void onScrollStateChanged(final AbsListView view, int scrollState) {

            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    if (listener != null) {
                        listener.onScrolling(listView);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // Starting a touch scroll clears focus from whichever child holds it before
                    // the rows move.
                    View currentFocus = view.getFocusedChild();
                    if (currentFocus != null) {
                        currentFocus.clearFocus();
                    }
                    break;
                // getCount includes header and footer views: with 20 rows plus the footer the
                // count is 21, so load-more fires when position 20, the footer, is the last
                // visible one. Without a listener nothing fires.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (listener != null) {
                        listener.onScrollIdle(listView);
                        //加载更多
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            if (noMoreData == false) {//判断服务器数据是否已被请求完
                                if (loading == false) {
                                    // Set before the callback, so an idle event raised during
                                    // onLoadMore cannot start a second request.
                                    loading = true;
                                    listener.onLoadMore(listView);
                                }
                            }

                        }

                    }
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Refresh is enabled only at the very top, meaning position 0 is first and its view's
            // top is 0, or no child exists yet. After scrolling 1px into row 0, getTop is -1,
            // refresh is disabled, and a downward drag scrolls the list instead.
            View firstView = view.getChildAt(firstVisibleItem);
            if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }

            if (wrappedListener != null) {
                wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

    }

    /**
     * Clears loading so the next bottom-reached idle event can fire onLoadMore again, and
     * re-attaches the footer if it was removed.
     */
    public void showFooterLoading() {
        loading = false;
        ensureFooter();
        footerText.setVisibility(VISIBLE);
        footerText.setText("加载中...");
    }

    /**
     * The flag is cleared only after re-adding, so calling this twice adds the footer once.
     */
    private void ensureFooter() {
        if (footerRemoved) {
            listView.addFooterView(footerText);
            footerRemoved = false;
        }
    }

    /**
     * Same as showFooterLoading but with the error text; the next bottom-reached idle scroll calls
     * onLoadMore again unless noMoreData is set.
     */
    public void showFooterError() {
        loading = false;
        ensureFooter();
        footerText.setVisibility(VISIBLE);
        footerText.setText("加载出错");
    }

    /**
     * n is the size of the page just received, and fewer than 5 is treated as the last page. With
     * 0, dividers are hidden and the footer removed; with 1 to 4, the footer is removed if any
     * footer is attached; with 5 or more the footer stays and shows the end text. Every branch
     * sets noMoreData, so onLoadMore stays silent until setNoMoreData(false) is called.
     */
    public void onDataLoaded(int n) {
        loading = false;
        //快要加载完了
        if (n < 5) {
            if (n == 0) { //判断没有更多数据的时候，去掉分割线
                listView.setDividerHeight(0);
                // removeFooterView returns false when the view was not attached, which leaves
                // footerRemoved unchanged.
                if (listView.removeFooterView(footerText)) {
                    footerRemoved = true;
                }
            } else {
                int footer_num = listView.getFooterViewsCount();
                if (footer_num > 0) {
                    if (listView.removeFooterView(footerText)) {
                        footerRemoved = true;
                    }
                }
            }
        } else {
            ensureFooter();
            footerText.setText("没有了");
        }

        noMoreData = true;
    }

    /**
     * Unlike showFooterLoading, this leaves loading untouched, so a pending load still blocks
     * further onLoadMore calls.
     */
    public void showFooterLoadingText() {
        ensureFooter();
        footerText.setVisibility(VISIBLE);
        footerText.setText("加载中...");
    }

    public void addHeader(View view) {
        listView.addHeaderView(view);
    }

}
