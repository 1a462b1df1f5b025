/*
 * A ScrollView that, on every scroll change, tells a listener when it sits at the bottom or the
 * top of its content. The bottom check wins: if the content is no taller than the view, onBottom
 * fires on each scroll and onTop never does.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullUploadListView extends ScrollView {

	private OnBorderListener borderListener;

	/**
	 * 必经的构造函数1
	 *
	 * @param context
	 */
	public PullUploadListView(Context context) {
		this(context, null);
	}

	/**
	 * 必经的构造函数2
	 *
	 * @param context
	 * @param attrs
	 */
	public PullUploadListView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * 必经的构造函数
	 *
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PullUploadListView(Context context, AttributeSet attrs,
				   int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		checkBorder();
	}

	private void checkBorder() {
		// 到底部的判断要用内容的高度
		View content = getChildAt(0);
		// Bottom means the content's height is covered by the scroll offset plus the visible
		// height; for example, content 1500 with height 500 is at the bottom from scrollY 1000.
		if (this != null && content != null && content.getMeasuredHeight() <= getScrollY() + getHeight()) {
			if (borderListener != null) {
				// This fires on every scroll change while at the border, not just once on arrival.
				borderListener.onBottom();
			}
		} else if (getScrollY() == 0) {
			if (borderListener != null) {
				borderListener.onTop();
			}
		}
	}

	public void setOnBorderListener(OnBorderListener listener) {
		borderListener = listener;
	}

	public static interface OnBorderListener {

		/**
		 * 置顶
		 */
		public void onTop();

		/**
		 * 置底
		 */
		public void onBottom();
	}
}
