/*
 * Lets a ListView scroll inside a scrolling parent. When a press starts, onInterceptTouchEvent
 * asks the ancestors not to intercept, so the list keeps receiving the moves. On release or cancel
 * it lets them intercept again. The event itself still goes through ListView's own interception
 * logic.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class InnerListView extends ListView {

	public InnerListView(Context context) {
		super(context);
	}

	public InnerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InnerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				//当手指触摸listview时，让父控件及祖宗控件都不要拦截触摸事件
				setParentScrollAble(false);
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				//当手指松开时，让父控件及祖宗控件重新拦截触摸事件
				setParentScrollAble(true);
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 是否把滚动事件交给父View处理
	 */
	private void setParentScrollAble(boolean flag) {
		getParent().requestDisallowInterceptTouchEvent(!flag);//当flag为false时，代表按下了listview，那么就需要通知父控件不要拦截
	}
}
