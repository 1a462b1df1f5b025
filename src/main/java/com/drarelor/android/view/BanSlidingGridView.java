/*
 * Grid view that never scrolls by itself and measures tall enough to show every row, suited to
 * sitting inside another scrolling container.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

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

		// Move events are consumed without dispatch, so neither the grid nor its items see drags.
		// Down and up still pass through, so taps and item clicks work.
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}


	/**
	 * 设置不滚动
	 */

	@Override

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)

	{

		// 将它的测量大小根据第二个参数(即模式)来生成，然后传入。

		int expandSpec = View.MeasureSpec.makeMeasureSpec(

		Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec's 30 size bits can hold. As an
		// AT_MOST height, it lets the grid report the full height of all rows instead of a
		// scrolling viewport.
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
