/*
 * A ViewPager that decides on each touch whether its parent and grandparent may take the gesture.
 * Every event first blocks both ancestors from intercepting. On a move, measured from the down
 * point, the block stays for a horizontal swipe that can still change page. It is lifted for a
 * vertical move or for a swipe past the first or last page. It needs both a parent and a
 * grandparent.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptViewPage extends ViewPager {

	private float downX;
	private float downY;
	
	public InterceptViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public InterceptViewPage(Context context) {
		super(context);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 告知父控件不要拦截, 在 dispatchTouchEvent讲的是滑动冲突. 解决内外层顺片的滑动
		getParent().requestDisallowInterceptTouchEvent(true);
		getParent().getParent().requestDisallowInterceptTouchEvent(true);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float moveX = ev.getX();
			float moveY = ev.getY();
			float difX = moveX-downX;
			float difY = moveY-downY;
			// E.g. with 3 pages and page 2 showing, a move of dx -40, dy 10 is horizontal, but
			// there is no next page and dx is not positive, so the ancestors may take it.
			if(Math.abs(difX)>Math.abs(difY)){//左右滑动 
				// The last-page test uses the adapter's total page count.
				if(getAdapter()!=null&&getCurrentItem()<getAdapter().getCount()-1&&difX<0){ //difX<0说明是左滑动。是右滑动的话diffX>0.

					//不是最后一张图 向右滑动
					//让父控件不要拦截事件
					getParent().requestDisallowInterceptTouchEvent(true);
					getParent().getParent().requestDisallowInterceptTouchEvent(true);
				}else if(getCurrentItem()!=0&&difX>0){
					getParent().requestDisallowInterceptTouchEvent(true);
					getParent().getParent().requestDisallowInterceptTouchEvent(true);  
				}else{ //最后一张图 向左滑动   第一张图 向又边滑动 移动都还是传递它上一层的事件。
					getParent().requestDisallowInterceptTouchEvent(false);
					getParent().getParent().requestDisallowInterceptTouchEvent(false);
				}
			}else{//上下滑动.解决内部view和外部view的冲突.
				getParent().requestDisallowInterceptTouchEvent(false);
				getParent().getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

}
