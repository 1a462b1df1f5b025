/*
 * Frame layout wrapping an ExpandableListView inside a swipe-to-refresh view, with a text footer
 * for paging state and a LoadingPageManager for the loading, empty, retry and content pages. The
 * constructor inflates the views, attaches them, adds the footer and page manager, then wires the
 * refresh and scroll listeners. User gestures reach the ListActionListener set through
 * setMyListener: pull-down calls onRefresh, the retry view calls onRetry, and
 * ExpandableScrollListener reports idle, fling and reaching the bottom. The noMoreData flag links
 * the two sides: showFootEnd sets it, and the scroll listener stops asking for more pages while it
 * is true.
 */
package com.drarelor.newpack.mytoppack;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.MySwipeToRefresh;

import com.drarelor.android.R;

public class MyExpandableListview extends FrameLayout implements ExpandableListHolder {

    protected ViewGroup rootView;
    public ExpandableListView listView;
    private MySwipeToRefresh swipeRefresh;

    private LoadingPageManager pageManager;
    private TextView footerView;

    /**
     * Set by showFootEnd and cleared only through setNoMoreData; while it is true, reaching the
     * bottom no longer calls onLoadMore.
     */
    private boolean noMoreData = false;
    public boolean hasNoMoreData() {
        return noMoreData;
    }
    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    /**
     * May stay null; every callback site checks it first, so gestures are ignored until a listener
     * is set.
     */
    private MySimpleListview.ListActionListener listener;
    public MySimpleListview.ListActionListener getMyListener(){
        return listener;
    }
    @Override
    public boolean hasNoHeaderViews() {
        return listView.getHeaderViewsCount() == 0; //无headerView
    }

    public void setDividerHeight(int height) {
        this.listView.setDividerHeight(height);
    }

    public MyExpandableListview(Context context) {
        this(context, null);
    }

    /**
     * Order matters: initViews must run first because the later steps dereference rootView,
     * listView and swipeRefresh.
     */
    public MyExpandableListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        addView(rootView);
        setupFooterAndLoading(context, attrs);
        setupListeners(context);
    }

    /**
     * 设置监听器
     *
     * @param context
     */
    protected void setupListeners(Context context) {
        //设置下拉刷新的按钮的颜色
        swipeRefresh.setColorSchemeResources(R.color.base, R.color.base_deep, R.color.oriange);
        // Only forwards the pull-down to the listener; the spinner keeps showing until stopRefresh
        // is called.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(listView);
                }
            }
        });


        //ListView滚动监听器
        listView.setOnScrollListener(new ExpandableScrollListener(swipeRefresh));
    }

    /**
     * 初始化脚布局
     *
     * @param context
     * @param attrs
     */
    protected void setupFooterAndLoading(Context context, AttributeSet attrs) {
        // The footer is added while the list has no adapter yet, so it sits after the last row and
        // counts toward the list's item count used by the bottom check.
        footerView = (TextView) View.inflate(context, com.drarelor.android.R.layout.listview_refresh_foot, null);
        listView.addFooterView(footerView);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("viewEmpty".equals(attrs.getAttributeName(i))) {
                } else if ("viewRetry".equals(attrs.getAttributeName(i))) {
                } else if ("viewLoading".equals(attrs.getAttributeName(i))) {
                }
            }
        }
        //finish 初始化脚布局
        if (pageManager == null)
        {
            // The manager is built only once around listView; its retry view, when one is given,
            // forwards clicks to listener.onRetry.
            pageManager = LoadingPageManager.generate(listView, new LoadingPageListener() {
                @Override
                public void setRetryEvent(View view) {
                    if (null != view) {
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
        // Starts on the content page, so the list itself is shown until a loading, empty or retry
        // state is requested.
        pageManager.showContent();
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    protected void initViews(Context context) {
        // The extended layout must contain the myswipe and listView ids, because the rest of the
        // class calls the views found here without null checks.
        rootView = (ViewGroup) View.inflate(context, com.drarelor.android.R.layout.view_pulltorefresh_listview_ext, null);//扩展
        swipeRefresh = (MySwipeToRefresh) rootView.findViewById(com.drarelor.android.R.id.myswipe);
        listView = (ExpandableListView) rootView.findViewById(com.drarelor.android.R.id.listView);
    }


    /**
     * Each of the four page-state methods does nothing while pageManager is null.
     */
    @Override
    public void showRetry() {
        if (null != pageManager)
            pageManager.showRetry();
    }

    @Override
    public void showLoading() {
        if (null != pageManager)
            pageManager.showLoading();
    }

    @Override
    public void showEmpty() {
        if (null != pageManager)
            pageManager.showEmpty();
    }

    @Override
    public void showContent() {
        if (null != pageManager)
            pageManager.showContent();
    }

    /**
     * A null list or adapter is reported through a debug toast, and the call returns without
     * touching the list.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.listView == null) {
            ToastUtils.showDebug("mListView == null");
            return;
        }
        if (adapter == null) {
            ToastUtils.showDebug("adapter == null");
            return;
        }
        this.listView.setAdapter(adapter);
    }

    @Override
    public void setExAdapter(BaseExpandableListAdapter adapter) {
        listView.setAdapter(adapter);
    }


    /**
     * Clears the spinner only if it is showing; startRefresh below turns it on unconditionally.
     */
    @Override
    public void stopRefresh() {
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    @Override
    public void startRefresh() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void showFootLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载中...");
    }

    @Override
    public void showFootError() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载出错");
    }

    /**
     * The footer text depends on how many items are loaded: with 3 items it is blanked, and with
     * 12 it reads "没有了" (no more). The footer keeps its current visibility either way, and setting
     * noMoreData stops further load-more calls.
     */
    @Override
    public void showFootEnd(int itemCount) {
        if (itemCount < 5) {
            footerView.setText("");
        } else {
            footerView.setText("没有了");
        }
        noMoreData=true;
    }

    /**
     * Behaves exactly like showFootLoading in this class.
     */
    @Override
    public void showFootLoadingAlt() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载中...");
    }

    @Override
    public void addHeader(View view) {
        listView.addHeaderView(view);
    }

    @Override
    public void setMyListener(MySimpleListview.ListActionListener listener) {
        this.listener = listener;
    }

    /**
     * An inner rather than static class, so it can read the outer listener, listView and
     * noMoreData at callback time.
     */
    public class ExpandableScrollListener implements AbsListView.OnScrollListener {

        private SwipeRefreshLayout refreshLayout;

        /**
         * Optional second listener that receives only onScroll calls, not scroll-state changes.
         */
        private AbsListView.OnScrollListener delegate;

        public ExpandableScrollListener(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        public ExpandableScrollListener(SwipeRefreshLayout refreshLayout, AbsListView.OnScrollListener delegate) {
            this.refreshLayout = refreshLayout;
            this.delegate = delegate;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int state) {
            switch (state) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                    // Nothing happens here without a listener, the bottom check included.
                    if(listener!=null){
                        listener.onIdle(listView);
                                /*
             * 判断滚动到底部
             */
                        if (absListView.getLastVisiblePosition() == absListView.getCount() - 1 && !noMoreData) {
                            // Fires when the last visible position is the final index. For
                            // example, with 20 flattened rows plus the footer the count is 21, so
                            // position 20 being visible triggers onLoadMore unless noMoreData is
                            // set.
                            listener.onLoadMore(listView);
                        }
                    }

                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    if(listener!=null){
                        listener.onFling(listView);
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    // Starting a touch scroll clears focus from whichever direct child holds it.
                    View focusedChild = absListView.getFocusedChild();
                    if (focusedChild != null) {
                        focusedChild.clearFocus();
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Pull-to-refresh is enabled only when the list is at its very top: first visible
            // position 0 and, if that child exists, its top at 0. With position 3 shown first, or
            // the first row shifted to top -10, the gesture is disabled, so a downward drag
            // scrolls the list instead.
            View firstView = absListView.getChildAt(firstVisibleItem);
            if (firstVisibleItem != 0 || (firstView != null && firstView.getTop() != 0)) {
                refreshLayout.setEnabled(false);
            } else {
                refreshLayout.setEnabled(true);
            }

            if (delegate != null) {
                delegate.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    }
}
