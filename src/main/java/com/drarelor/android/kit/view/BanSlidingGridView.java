/*
 * Extends GridView so it measures tall enough to show every row and never scrolls by dragging.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 禁止滑动并展开全部内容的GridView
 */
public class BanSlidingGridView extends GridView {

    public BanSlidingGridView(Context context) {
        super(context);
    }

    public BanSlidingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BanSlidingGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        // Every ACTION_MOVE is marked handled without reaching the grid, so dragging never scrolls
        // it. Down and up events still pass through, so taps on items work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            handled = true;
        } else {
            handled = super.dispatchTouchEvent(ev);
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 lets the grid take the full height of all its rows.
        // The shift keeps the size within the bits a MeasureSpec can hold.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
