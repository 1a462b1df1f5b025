/*
 * Adds load-more to a swipe-to-refresh layout whose content is a BottomScrollView. After a layout
 * the content child is looked up and given a scroll-to-bottom listener; when that fires and no
 * load is running, the footer is added, isLoading is set and OnLoadListener.onLoad is called. The
 * caller ends the load with setLoading(false), which removes the footer. While isLoading is true,
 * onMeasure and onLayout size the footer and pin it to the bottom edge.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;

import com.drarelor.android.R;

/**
 * A SwipeRefreshLayout that adds a footer and calls OnLoadListener when its content child reports
 * it has scrolled to the bottom.
 */
public class PullToRefreshScrollView extends SwipeRefreshLayout {

    private BottomScrollView scrollView;
    private View footerView;
    /**
     * Set on the first bottom report and never cleared, so after that only isLoading decides
     * whether a new load starts.
     */
    private boolean isBottomReached;
    private boolean isLoading = false;
    private int footerLeft;
    private int footerTop;
    private int touchSlop;
    private OnLoadListener loadListener;

    public interface OnLoadListener {
        void onLoad();
    }

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, this, false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // SwipeRefreshLayout measures only its content and its circle, so the footer is measured here.
        if (isLoading) {
            measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The footer is placed at the bottom, over the content.
        if (isLoading) {
            footerLeft = getPaddingLeft();
            // Example: height 1000, bottom padding 20 and a footer 80 tall give footerTop 900, so
            // the footer spans 900 to 980.
            footerTop = getMeasuredHeight() - getPaddingBottom() - footerView.getMeasuredHeight();
            footerView.layout(footerLeft, footerTop, footerLeft + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
        }
        // 初始化滚动视图对象
        if (scrollView == null) {
            getScrollView();
        }
    }

    /**
     * When the content child is not a BottomScrollView, scrollView stays null and the next layout
     * pass tries again.
     */
    private void getScrollView() {
        int childs = getChildCount();
        // Child 0 is SwipeRefreshLayout's own refresh circle, so the content is child 1.
        if (childs > 1) {
            View childView = getChildAt(1);
            if (childView instanceof BottomScrollView) {
                scrollView = (BottomScrollView) childView;
                // 设置滚动视图的滑动监听
                setupScrollListener();
            }
        }
    }

    private void setupScrollListener() {
        scrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {

            @Override
            public void onScrollToBottom(boolean scrollView) {
                isBottomReached = true;
                if (canLoadMore()) {
                    triggerLoad();
                }
            }
        });
    }

    private boolean canLoadMore() {
        return isBottomReached && !isLoading;
    }

    /**
     * Without a listener nothing happens: the footer is not added and isLoading stays false.
     */
    private void triggerLoad() {
        if (loadListener != null) {
            setLoading(true);
            loadListener.onLoad();
        }
    }

    /**
     * Calls must alternate true and false, since addView throws when footerView already has a
     * parent.
     */
    public void setLoading(boolean loading) {
        com.j.prettylogger.Logger.log("setLoading");
        isLoading = loading;
        if (isLoading) {
            addView(footerView);
        } else {
            removeView(footerView);
            footerTop = 0;
            footerLeft = 0;
        }
    }

    public void setOnLoadListener(OnLoadListener l) {
        loadListener = l;
    }
}
