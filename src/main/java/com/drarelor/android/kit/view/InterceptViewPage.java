/*
 * A ViewPager nested in scrolling containers that decides, for each touch, whether its parent and
 * grandparent may take the gesture. Every event first blocks interception by both, so a press
 * always reaches the pager. On each move, the offset from the press point picks the owner.
 * Horizontal swipes that can still turn a page stay with the pager, while vertical swipes and
 * swipes past the first or last page are released to the ancestors.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptViewPage extends ViewPager {
	// x轴移动的点
	private float x = 0f;
	// y轴移动的点
	private float y = 0f;

	public InterceptViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptViewPage(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 请求父View及祖父View不要拦截事件
		getParent().requestDisallowInterceptTouchEvent(true);
		// Calling getParent().getParent() requires the pager to sit at least two levels deep in
		// the hierarchy.
		getParent().getParent().requestDisallowInterceptTouchEvent(true);
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 将按下时的x，y坐标保存。
				x = ev.getX();
				y = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// 获取移动时的x，y坐标
				float endX = ev.getX();
				float endY = ev.getY();
				//判断左右移动还是上下移动
				if (Math.abs(endX - x) > Math.abs(endY - y)) { // 左右移动
					// 获取x坐标差，并判断是向左移动还是向右移动
					float distanceX = endX - x;
					if (getAdapter() != null && getCurrentItem() < getAdapter().getCount() - 1 && distanceX < 0) { // 当前页不是最后页，并且手势是向左移动，则请求父View及祖父View不要拦截事件
						getParent().requestDisallowInterceptTouchEvent(true);
						getParent().getParent().requestDisallowInterceptTouchEvent(true);
					} else if (getCurrentItem() != 0 && distanceX > 0) { // 当前页不是第一页，并且手势是向右移动，则请求父View及祖父View不要拦截事件
						getParent().requestDisallowInterceptTouchEvent(true);
						getParent().getParent().requestDisallowInterceptTouchEvent(true);
					} else { // 当前页是最后页，并且手势是向左移动，或第一页，并且手势是向右移动，让父View及祖父View拦截事件
						getParent().requestDisallowInterceptTouchEvent(false);
						getParent().getParent().requestDisallowInterceptTouchEvent(false);
					}
				} else { // 上下滑动，让父View及祖父View拦截事件
					getParent().requestDisallowInterceptTouchEvent(false);
					getParent().getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
