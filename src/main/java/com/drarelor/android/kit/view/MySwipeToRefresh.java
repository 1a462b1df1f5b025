/*
 * Pull-to-refresh layout that declines to intercept moves that are more horizontal than vertical,
 * so sideways swipes reach the child views while vertical pulls still go to SwipeRefreshLayout.
 * The down position is saved on ACTION_DOWN, and each later move is measured against it.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drarelor.android.kit.hooks.ModeSelector;

/**
 * 自定义下拉刷新
 */
public class MySwipeToRefresh extends SwipeRefreshLayout {

    private int touchSlop = 10;

    private float downY;
    private float downX;

    private ModeSelector slideListener;

    public MySwipeToRefresh(Context context) {
        super(context);
    }

    public MySwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    float diffX = currentX - downX;
                    float diffY = currentY - downY;
                    // 横向滑动时不拦截，交给子view处理
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        // Returns before super is called, so SwipeRefreshLayout's own handling
                        // never sees this move; a move 30px right and 10px down, for example,
                        // stays with the child.
                        return intercept;
                    }
                } catch (IllegalArgumentException e) {
                    com.j.prettylogger.Logger.debug(e.toString());
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        // Down events, vertical moves and all other actions fall through here and let
        // SwipeRefreshLayout decide.
        intercept = super.onInterceptTouchEvent(event);
        return intercept;
    }

    public void setMySwipeToRefreshSlideListener(ModeSelector slideListener) {
        this.slideListener = slideListener;
    }
}
