package com.drarelor.android.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;

import com.drarelor.android.R;

/**
 * A SwipeRefreshLayout that also loads more content when its scroll child reaches the bottom,
 * showing a footer while loading.
 */
public class PullToRefreshScrollView extends SwipeRefreshLayout {
	private int downX;
	private int downY;
	private int touchSlop;
	private View footerView;
	private BottomScrollView scrollView;
	private OnLoadListener loadListener;
	private boolean loading = false;

	public interface OnLoadListener {
		public void onLoad();
	}

	public PullToRefreshScrollView(Context context) {
		this(context,null);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		footerView = LayoutInflater.from(context).inflate(R.layout.listview_footer, this, false);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// SwipeRefreshLayout measures only its content and its circle, so the footer is measured here.
		if (loading) {
			measureChild(footerView, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The footer is placed at the bottom, over the content.
		if (loading) {
			int footerTop = getMeasuredHeight() - getPaddingBottom() - footerView.getMeasuredHeight();
			footerView.layout(getPaddingLeft(), footerTop, getPaddingLeft() + footerView.getMeasuredWidth(), footerTop + footerView.getMeasuredHeight());
		}
		// The child is looked up lazily on the first layout, because children are only attached
		// after inflation.
		if (scrollView == null) {
			getScrollView();
		}
	}

	private void getScrollView() {
		// Child 0 is SwipeRefreshLayout's own refresh circle, so the content is child 1.
		if (getChildCount() > 1) {
			View child = getChildAt(1);
			// Only a BottomScrollView child gets the load-more hook; any other content child
			// leaves scrollView null, and the lookup repeats on every layout.
			if (child instanceof BottomScrollView) {
				scrollView = (BottomScrollView) child;
				bindScrollListener();
			}
		}
	}

	private void bindScrollListener() {
		scrollView.setOnScrollToBottomLintener(new BottomScrollView.OnScrollToBottomListener() {
			@Override
			public void onScrollBottomListener(boolean isBottom) {
				if (isBottom && canLoad()) {
						triggerLoad();
				}
			}
		});
	}

	boolean canLoadMore;

	/**
	 * Loading needs canLoadMore to be set by the caller and no load already running, so repeated
	 * bottom events start only one load.
	 */
	final boolean canLoad() {
		return canLoadMore && !loading ;
	}

	/**
	 * The loading flag is set before onLoad so that a synchronous setLoading(false) from the
	 * listener is not overwritten.
	 */
	final void triggerLoad() {
		if (loadListener != null) {
			setLoading(true);
			loadListener.onLoad();
		}
	}

	/**
	 * Callers must call setLoading(false) when a load ends, or no further load can start and the
	 * footer stays attached.
	 */
	public void setLoading(boolean loading) {
		com.j.prettylogger.Logger.log("setLoading",new Object[0]);
		this.loading = loading;
		if (this.loading) {
			addView(footerView);
		} else {
			removeView(footerView);
			downX = 0;
			downY = 0;
		}
	}

	public void setOnLoadListener(OnLoadListener loadListener) {
		this.loadListener = loadListener;
	}

}
