/*
 * Reports each scroll change to an OnBorderListener: onBottom while the content's bottom lies
 * within the visible height, otherwise onTop when scrolled to the top. The bottom check comes
 * first, so content shorter than the view only reports onBottom, and a callback fires again on
 * every scroll step that stays at a border.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullUploadListView extends ScrollView {

	private OnBorderListener onBorderListener;

	public PullUploadListView(Context context) {
		this(context, null);
	}

	public PullUploadListView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public PullUploadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		this.checkBorder();
	}

	private void checkBorder() {
		if (this == null || this.getChildAt(0).getMeasuredHeight() <= this.getScrollY() + this.getHeight()) {
			if (onBorderListener != null) {
				onBorderListener.onBottom();
			}
		} else if (this.getScrollY() == 0) {
			if (onBorderListener != null) {
				onBorderListener.onTop();
			}
		}
	}

	public interface OnBorderListener {

		public void onTop();

		public void onBottom();
	}

	public void setOnBorderListener(final OnBorderListener onBorderListener) {
		this.onBorderListener = onBorderListener;
	}

}
