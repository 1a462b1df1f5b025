package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that can stop following swipes, and that can size itself to its pages (wrap mode):
 * then it is as tall as its tallest page, and never shorter than the normal height.
 */
public class ViewPagerCompat extends ViewPager {
    private boolean scrollable = true;
    private boolean wrapContent;
    private int normalHeight;

    public ViewPagerCompat(Context context) {
        super(context);
    }

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setWrapContent(boolean wrapContent) {
        this.wrapContent = wrapContent;
        requestLayout();
    }

    public void setNormalHeight(int height) {
        this.normalHeight = height;
        requestLayout();
    }

    /** Shows the page and measures again for its height. */
    public void switchPage(int position) {
        if (getCurrentItem() != position) setCurrentItem(position);
        requestLayout();
    }

    /**
     * Scrolls the page's content back to y and measures again. The children are in the order the
     * pages were added, not by position, so the page is the child laid out at its position.
     */
    public void resetPage(int position, int y) {
        int pageLeft = getPaddingLeft() + position * (getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() == pageLeft) child.scrollTo(0, y);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapContent) {
            int height = normalHeight;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
