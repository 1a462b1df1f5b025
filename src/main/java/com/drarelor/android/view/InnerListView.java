/*
 * A ListView meant to sit inside a scrolling parent. When a touch starts on it, it asks the parent
 * to stop intercepting so drags reach the list, and it lifts that request when the touch ends or
 * is cancelled.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 嵌套在ScrollView ListView 滑动冲突解决
 * 
 */

public class InnerListView extends ListView {

	public InnerListView(Context context) {
		super(context);
	}

	public InnerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){
			case MotionEvent.ACTION_DOWN:
				//子View的父view，在dispathTouchMotionEvent之前就requestDisAllowInterceptTouchEvent
				setParentScrollAble(false);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				setParentScrollAble(true);
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * true lets the parent intercept again and false blocks it; it needs a parent, so it only
	 * works while the list is attached.
	 */
	private void setParentScrollAble(boolean flag){
		getParent().requestDisallowInterceptTouchEvent(!flag);
	}
}
