/*
 * Scroll view that reports edge overscrolls, raw scroll changes and scroll direction to optional
 * listeners, and slows flings. onOverScrolled sends a non-zero overscroll position to the bottom
 * listener and a zero position to the top listener. onScrollChanged passes every change to the
 * scroll listener, then a direction code to the ScrollDirectionListener. A listener that is null
 * is skipped.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.drarelor.android.listener.ScrollDirectionListener;

public class BottomScrollView extends ScrollView {

	public BottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY,
			boolean clampedX, boolean clampedY) {
		
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// Position alone picks the listener: scrollY 0 counts as the top and any other value as
		// the bottom. clampedY tells the listener whether the scroll hit its limit.
		if (scrollY != 0 && scrollToBottomListener != null) {
			scrollToBottomListener.onScrollToBottom(clampedY);
		}
		if (scrollY == 0 && scrollToTopListener != null) {
			scrollToTopListener.onScrollToTop(clampedY);
		}
		
	}

	private OnScrollToBottomListener scrollToBottomListener;
	private OnScrollToTopListener scrollToTopListener;
	private ScrollDirectionListener swipeListener;
	private OnScrollListener scrollListener;

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		if (scrollListener != null)
			scrollListener.onScrolled(this, l, t, oldl, oldt);

		// Direction 2 when the offset grew (content moved up), otherwise 1, including a change
		// with no vertical movement.
		if (t - oldt > 0) {
			if (swipeListener != null) {
				swipeListener.onScrollDirectionChanged(2);
			}
		} else {
			if (swipeListener != null) {
				swipeListener.onScrollDirectionChanged(1);
			}
		}
	}

	public void setOnScrollToBottomLintener(
			OnScrollToBottomListener scrollToBottomLintener) {
		this.scrollToBottomListener = scrollToBottomLintener;
	}

	public void setOnScrollToTopListener(
			OnScrollToTopListener scrollToTopLintener) {
		this.scrollToTopListener = scrollToTopLintener;
	}

	@Override
	public void fling(int velocityY) {
		// Divides the fling velocity by three, e.g. 3000 px/s becomes 1000.
		super.fling(velocityY / 3);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setMySwipeToRefreshSlideListener(
			ScrollDirectionListener swipeToRefreshSlideListener) {
		this.swipeListener = swipeToRefreshSlideListener;
	}

	public interface OnScrollListener {
		void onScrolled(BottomScrollView scrollView, int l, int t, int oldl,
				int oldt);
	}

	public interface OnScrollToBottomListener {
		void onScrollToBottom(boolean clampedY);
	}

	public interface OnScrollToTopListener {
		void onScrollToTop(boolean clampedY);
	}
}
