/*
 * A ScrollView that claims a touch gesture for itself once the finger has moved vertically beyond
 * the system touch slop. It notifies a registered listener when it reaches the top. At that point
 * it also lets its parent intercept touches again. The listener is optional, and without one
 * reaching the top has no effect.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
	private int lastTouchX;
	private int lastTouchY;
	private int touchSlop;

	public MyScrollview(Context context,AttributeSet attrs){
		super(context,attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public MyScrollview(Context context){
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	public MyScrollview(Context context,AttributeSet attrs,int defStyle){
		super(context,attrs,defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw coordinates are screen-relative, so the distance measured on later moves is not
			// shifted by this view's own scrolling.
			lastTouchX = (int) event.getRawX();
			lastTouchY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int curY = (int) event.getRawY();

			int dy = Math.abs(curY - lastTouchY);
			// Only vertical travel counts. Once it exceeds the slop, returning true takes the rest
			// of the gesture away from the children, so small taps still reach them.
			if (dy > touchSlop) {
				return true;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * 滑动到顶部时，允许父布局重新拦截触摸事件，并通知监听器
	 */
	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// The parent is released only when a listener is set; with no listener, reaching the top
		// leaves any earlier disallow request in place.
		if(scrollY == 0 && scrollToTopListener!=null){
			getParent().requestDisallowInterceptTouchEvent(false);
			scrollToTopListener.onScrolledToTop(clampedY);
			
		}
		
	}

	private OnScrollToTopListener scrollToTopListener;

	public void setOnScrollToTopListener(OnScrollToTopListener listener){
		this.scrollToTopListener = listener;
	}

	public interface OnScrollToTopListener {
		void onScrolledToTop(boolean isOverScrolled);
	}

}
