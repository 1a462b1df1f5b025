/*
 * Stacks a pull-to-refresh RecyclerView, a hidden top line and a full-size state text in a frame,
 * in that order, so the state text covers the list when shown. Loading more is driven by the flag
 * pair loadingMore and noMoreData. The listener is asked for more when scrolling stops at the
 * bottom, and the caller clears or sets the flags through the showFoot methods once the load ends.
 * The footer is an optional view the caller supplies, and it is attached to the adapter only when
 * that adapter is a HeaderFooterAdapter. Either setAdapter or setFootView may come first.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarelor.android.base.HeaderFooterAdapter;

/**
 * A RecyclerView under pull-to-refresh, with a footer for loading more and a full-size state text
 * (loading, empty, failed: tap to retry). Reaching the bottom while idle asks the listener for
 * more, unless a load is running or there is no more data.
 */
public class MyRecyclerView extends FrameLayout {

    public interface RecyclerViewListener {
        void onRefresh(RecyclerView recyclerView);

        void onLoadMore(RecyclerView recyclerView);

        void onRetry();
    }

    static final String TEXT_LOADING = "加载中...";
    static final String TEXT_EMPTY = "暂无数据";
    static final String TEXT_RETRY = "加载失败，点击重试";
    static final String TEXT_FOOT_LOADING = "正在加载...";
    static final String TEXT_FOOT_END = "没有更多了";
    static final String TEXT_FOOT_ERROR = "加载失败，点击重试";

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /** The refreshing list; callers give it margins. */
    public View contentView;
    private final TextView stateView;
    private final View viewLine;
    private View footView;
    private RecyclerViewListener listener;
    /**
     * Set true just before onLoadMore is called, so that further idle events at the bottom cannot
     * ask again. showFootLoading, showFootEnd, showFootError and stopLoadMore clear it; if none of
     * these is called, no further load is ever requested.
     */
    private boolean loadingMore;
    private boolean noMoreData;

    public MyRecyclerView(Context context) {
        this(context, null);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is called from the constructor, before any fields of a subclass are initialised, so
        // an override must not depend on its own fields.
        ViewGroup body = createBody(context);
        refreshLayout = new MySwipeToRefresh(context);
        recyclerView = new RecyclerView(context);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = refreshLayout;
        body.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewLine = new View(context);
        viewLine.setBackgroundColor(0xFFE5E5E5);
        viewLine.setVisibility(GONE);
        addView(viewLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.TOP));
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(0xFF999999);
        stateView.setBackgroundColor(0xFFF5F5F5);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the retry text answers taps; the loading and empty texts ignore them.
                if (TEXT_RETRY.equals(stateView.getText().toString()) && listener != null) listener.onRetry();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh(recyclerView);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // The check runs only when scrolling settles, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) checkLoadMore();
            }
        });
    }

    /** The group the content goes in: this view itself. */
    protected ViewGroup createBody(Context context) {
        return this;
    }

    void checkLoadMore() {
        // No request is made while a load or a pull-refresh is running, or once the end has been
        // reached. An empty or missing adapter is also skipped, so an empty list does not trigger
        // load-more.
        if (listener == null || loadingMore || noMoreData || refreshLayout.isRefreshing()) return;
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) return;
        // canScrollVertically(1) is false when the list cannot move further down, that is, when
        // its bottom is showing.
        if (!recyclerView.canScrollVertically(1)) {
            loadingMore = true;
            listener.onLoadMore(recyclerView);
        }
    }

    public void setRecyclerViewListener(RecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        if (footView != null && adapter instanceof HeaderFooterAdapter)
            ((HeaderFooterAdapter) adapter).setFooterView(footView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setFootView(View view) {
        footView = view;
        footView.setVisibility(GONE);
        if (recyclerView.getAdapter() instanceof HeaderFooterAdapter)
            ((HeaderFooterAdapter) recyclerView.getAdapter()).setFooterView(view);
        footView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a footer that is a TextView showing the error text retries. showFootLoading
                // runs first, which clears loadingMore, and then loadingMore is set back to true.
                if (footText() != null && TEXT_FOOT_ERROR.equals(footText().getText().toString()) && listener != null) {
                    showFootLoading();
                    loadingMore = true;
                    listener.onLoadMore(recyclerView);
                }
            }
        });
    }

    private TextView footText() {
        return footView instanceof TextView ? (TextView) footView : null;
    }

    /**
     * Showing any footer text hides the state view, since there is content to list. With no footer
     * view the call only does that.
     */
    private void foot(String text) {
        stateView.setVisibility(GONE); // something is listed
        if (footView == null) return;
        footView.setVisibility(VISIBLE);
        if (footText() != null) footText().setText(text);
    }

    private void state(String text) {
        stateView.setText(text);
        stateView.setVisibility(VISIBLE);
    }

    public void showLoading() {
        state(TEXT_LOADING);
    }

    public void showEmpty() {
        state(TEXT_EMPTY);
    }

    public void showRetry() {
        state(TEXT_RETRY);
    }

    public void showContent() {
        stateView.setVisibility(GONE);
    }

    public String getStateText() {
        // Returns null while the state view is hidden, so callers can tell the list is showing
        // content.
        return stateView.getVisibility() == VISIBLE ? stateView.getText().toString() : null;
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /** More pages remain: the footer invites the next load. */
    public void showFootLoading() {
        loadingMore = false;
        noMoreData = false;
        foot(TEXT_FOOT_LOADING);
    }

    /**
     * Unlike showFootLoading, this marks a load as running, so no new request is made until the
     * flag is cleared, and noMoreData is left unchanged.
     */
    public void showFootLoadingAlt() {
        loadingMore = true;
        foot(TEXT_FOOT_LOADING);
    }

    /** No more pages: the footer says so when there is anything listed, else it hides. */
    public void showFootEnd(int count) {
        loadingMore = false;
        noMoreData = true;
        // Example: showFootEnd(0) on an empty result hides the footer but still sets noMoreData,
        // so no further loads are requested until showFootLoading or setNoMoreData(false).
        if (count > 0) foot(TEXT_FOOT_END);
        else if (footView != null) footView.setVisibility(GONE);
    }

    public void showFootError() {
        loadingMore = false;
        foot(TEXT_FOOT_ERROR);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void setViewLineVisibility(boolean visible) {
        viewLine.setVisibility(visible ? VISIBLE : GONE);
    }
}
