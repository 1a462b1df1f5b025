/*
 * Extends ScrollView to report scroll positions to three optional listeners and to tell a
 * ModeSelector which way the offset is moving. It takes a gesture from its children once the
 * finger has moved more than the touch slop vertically since ACTION_DOWN, whatever the horizontal
 * movement. All listeners are optional and skipped when null.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.drarelor.android.kit.hooks.ModeSelector;

/**
 * 用以拦截滚动事件的scroll的view
 */
public class BottomScrollView extends ScrollView {
    private OnScrollToBottomListener bottomListener;
    private OnScrollToTopListener topListener;
    private OnScrollListener scrollListener;
    private ModeSelector swipeRefreshListener;
    private int downX;
    private int downY;
    /**
     * The system touch slop in pixels for this context.
     */
    private int touchSlop;

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BottomScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Any nonzero scrollY goes to the bottom listener, and scrollY 0 goes to the top listener.
        // clampedY tells the listener whether the position was held at a scroll limit.
        if (scrollY != 0 && this.bottomListener != null) {
            this.bottomListener.onScrollToBottom(clampedY);
        }
        if (scrollY == 0 && this.topListener != null) {
            this.topListener.onScrollToTop(clampedY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down position in raw screen coordinates, the reference for measuring later
                // moves.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // The vertical move is compared in either direction. For example, with a slop of
                // 24, a move from y 300 to y 330 intercepts; a smaller move falls through to
                // ScrollView's own check.
                if (Math.abs(moveY - downY) > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        isIntercept = super.onInterceptTouchEvent(ev);
        return isIntercept;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null)
            scrollListener.onScroll(this, l, t, oldl, oldt);
        // A larger scroll offset selects mode 2, and any other change, including dy 0, selects
        // mode 1. For example, a change from 100 to 140 gives dy 40 and calls select(2).
        int dy = t - oldt;
        if (dy > 0) {
            if (swipeRefreshListener != null)
                swipeRefreshListener.select(2);

        } else {
            if (swipeRefreshListener != null)
                swipeRefreshListener.select(1);
        }
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener listener) {
        bottomListener = listener;
    }

    public void setOnScrollToTopListener(OnScrollToTopListener listener) {
        topListener = listener;
    }


    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * 设置解决冲突
     */
    public void setMySwipeToRefreshSlideListener(ModeSelector listener) {
        swipeRefreshListener = listener;
    }

    public interface OnScrollToBottomListener {
        public void onScrollToBottom(boolean clampedY);
    }

    public interface OnScrollToTopListener {
        public void onScrollToTop(boolean clampedY);
    }

    public interface OnScrollListener {
        public void onScroll(BottomScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }
}
