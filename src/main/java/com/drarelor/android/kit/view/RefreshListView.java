/*
 * Adds pull-to-refresh and load-at-end to a ListView, using two hidden text rows as indicators. A
 * downward drag that starts with the first position visible and ends more than 60 dp lower calls
 * startRefresh. An idle scroll state with the last position visible calls startLoadMore. Both
 * check the busy flag, so only one request runs at a time, and further ones are dropped until the
 * owner calls finishRefresh, which hides both rows.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks for a refresh when pulled down at its top, and for more rows when scrolled
 * to its end. One request runs at a time: finishRefresh ends it.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshDataListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshDataListener listener;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * 60 dp in pixels, e.g. at density 3 a pull must exceed 180 px.
     */
    private final int pullDistance;
    /**
     * -1 means no pull is being tracked. A value is set only when the press begins while position
     * 0, the header, is visible.
     */
    private float downY = -1;
    private boolean busy;

    public RefreshListView(Context context) {
        this(context, null);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headerView = label(context, "正在刷新...");
        footerView = label(context, "加载中...");
        // Header and footer are added as non-selectable and stay GONE until a request shows them.
        // They still count in getCount.
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);
        // Calling super makes the list listen to its own scrolling. A listener set later through
        // setOnScrollListener would replace this one.
        super.setOnScrollListener(this);
    }

    private TextView label(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xFF999999);
        tv.setPadding(0, 0, 0, 0);
        tv.setVisibility(GONE);
        tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));
        return tv;
    }

    public void setOnRefreshDataListener(OnRefreshDataListener listener) {
        this.listener = listener;
    }

    public boolean isBusy() {
        return busy;
    }

    /** Ends the refresh or load-more that is running. */
    public void finishRefresh() {
        busy = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    void startRefresh() {
        if (busy || listener == null) return;
        busy = true;
        headerView.setVisibility(VISIBLE);
        listener.onRefresh();
    }

    void startLoadMore() {
        if (busy || listener == null) return;
        busy = true;
        footerView.setVisibility(VISIBLE);
        listener.onLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // The pull is measured only between the press and the release. For example, a
                // press at y 100 and a release at y 290 with a 180 px threshold gives 190, which
                // refreshes. The list must still show its top on release.
                if (downY >= 0 && getFirstVisiblePosition() == 0 && ev.getY() - downY > pullDistance)
                    startRefresh();
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        // Every touch still reaches the ListView, so a pull also scrolls the list as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the first check skips a list with no rows.
        // For example, with one header, one footer and 20 rows, getCount is 22 and loading starts
        // once position 21, the footer, counts as visible.
        if (scrollState == SCROLL_STATE_IDLE && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1)
            startLoadMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
