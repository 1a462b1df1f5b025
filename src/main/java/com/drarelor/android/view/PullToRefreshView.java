/*
 * A vertical stack whose first child is a header hidden above the top by a negative top margin,
 * followed by the content and a footer added after inflation. Touch moves are intercepted only
 * when the content sits at its top or bottom edge. After that, each move shifts the header's top
 * margin by 30% of the finger's travel. That one margin drives both header and footer: at 0 or
 * more the header is fully shown, and at -(headerHeight + footerHeight) the footer is. Lifting the
 * finger either starts a refresh, which calls the matching listener, or snaps the margin back. A
 * started refresh blocks new pulls until the matching completion method runs.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarelor.android.R;

public class PullToRefreshView extends LinearLayout {
	private static final String TAG = "PullToRefreshView";
	/**
	 * STATE_REFRESHING blocks shouldIntercept; the completion methods reset the state to
	 * STATE_PULL.
	 */
	private final static int STATE_PULL = 2;
	private final static int STATE_RELEASE = 3;
	private final static int STATE_REFRESHING = 4;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;

	/**
	 * Stays true unless the isScorll attribute is present, in which case that attribute's value
	 * decides.
	 */
	private boolean pullEnabled = true;
	private boolean footerEnabled;
	private int pullDistance;
	private boolean footRefreshEnabled = true;

	private float downX, downY;
	/**
	 * Raw screen Y of the previous event; raw coordinates are used so that moving the header does
	 * not shift the reference point.
	 */
	private int lastY;
	/**
	 * 1 means a downward pull on the header and 0 an upward pull on the footer; it is set only by
	 * shouldIntercept and then read by onTouchEvent.
	 */
	private int direction;
	private int headerState;
	private int footerState;
	private boolean touchLocked;

	private View headerView;
	private View footerView;

	/**
	 * Natural heights found by measureView; the header's also serves as the resting offset
	 * -headerHeight.
	 */
	private int headerHeight, footerHeight;
	private ImageView headerArrow, footerArrow;
	private TextView headerHint, footerHint;
	private TextView headerTime;
	private ProgressBar headerProgress, footerProgress;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private AdapterView<?> listView;
	private ScrollView scrollView;

	private OnFooterRefreshListener footerListener;
	private OnHeaderRefreshListener headerListener;
	private LayoutInflater inflater;
	private String lastUpdateText;
	private final Context context;

	public PullToRefreshView(Context context) {
		super(context);
		this.context = context;
		init();
		this.pullEnabled = true;
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 下拉开关
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			// 下拉开关
			if ("isScorll".equals(attrs.getAttributeName(i))) {
				// Attributes are read before init, so the attribute value is already in place when
				// the views are built.
				pullEnabled = attrs.getAttributeBooleanValue(i, false);
			}
		}
		init();
		this.context = context;
	}

	private void init() {
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(250);
		flipDownAnimation.setFillAfter(true);
		inflater = LayoutInflater.from(getContext());
		initHeader();
	}

	private void initHeader() {
		// The negative top margin set below hides the header above the view, so it only shows as
		// the margin grows toward 0.
		headerView = inflater.inflate(R.layout.refresh_top_item, this, false);
		headerHint = (TextView) headerView.findViewById(R.id.refresh_hint);
		headerTime = (TextView) headerView.findViewById(R.id.refresh_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		// header layout
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, headerHeight);
		layoutParams.topMargin = -headerHeight;
                addView(headerView, layoutParams);
	}

	private void initFooter() {
		// The footer reuses the header's layout and is appended as the last child, below the
		// content.
		footerView = inflater.inflate(R.layout.refresh_top_item, this, false);
		footerHint = (TextView) footerView.findViewById(R.id.refresh_hint);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.head_progressBar);
		// footer layout
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, footerHeight);
		addView(footerView, layoutParams);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer is added only after the XML children exist, which keeps it after the content
		// in child order.
		initFooter();
		findListView();
	}

	private void findListView() {
		int childCount = getChildCount();
		// Header, content and footer make three children, so fewer means the XML supplied no
		// content view.
		if (childCount < 3) {
			throw new IllegalArgumentException(
					"this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		// The last child, the footer, is skipped; if several children match, the last one found
		// wins.
		for (int i = 0; i < childCount-1; ++i) {
			final View child = getChildAt(i);
			if (child instanceof AdapterView<?>) {
				listView = (AdapterView<?>) child;
			}
			if (child instanceof ScrollView) {
				scrollView = (ScrollView) child;
			}
		}
		if (listView == null && scrollView == null) {
			throw new IllegalArgumentException(
					"must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * Measures a view that has not been laid out yet: the width has no constraint, the height is
	 * exact when the params give a positive size, and otherwise it is unspecified, so the measured
	 * height is the content's natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams paramsvoid = child.getLayoutParams();
		if (paramsvoid == null) {
			paramsvoid = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0 + 0, paramsvoid.width);
		int lpHeight = paramsvoid.height;
		int childHeightSpec;
		if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(
			    lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullEnabled) {
			return false;
		}

		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 首先拦截down事件,记录y坐标
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// deltaY > 0 是向下运动,< 0是向上运动
			int deltaY = y - lastY;
			// Once this returns true, the rest of the gesture goes to onTouchEvent; deltaY here is
			// measured from the down point, because lastY changes only there or on down.
			if (shouldIntercept(deltaY)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullEnabled) {
			return super.onTouchEvent(event);
		} else if (touchLocked) {
			return true;
		}

		int y = (int) event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int topMargin = getHeaderTopMargin();
			// On release, a header pull refreshes only when the margin has reached 0, meaning
			// fully shown; a footer pull needs the margin at -(headerHeight + footerHeight).
			// Anything short snaps back to -headerHeight. With both heights 100, the margin must
			// reach -200.
			if (direction == 1) {
				if (topMargin >= 0) {
					startHeaderRefresh();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			} else if (direction == 0) {
				if (Math.abs(topMargin) >= headerHeight + footerHeight) {
					startFooterRefresh();
				} else {
					setHeaderTopMargin(-headerHeight);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY is updated after each move, so deltaY is the step since the previous move, not
			// the total drag.
			int deltaY = y - lastY;
			if (direction == 1) {
				updateHeaderHint(deltaY);
			} else if (direction == 0) {
				if(!footRefreshEnabled){
					com.j.prettylogger.Logger.log(footRefreshEnabled+"2",new Object[0]);
					// With footer refresh off, upward moves are passed on without moving the
					// header.
					footerView.setVisibility(GONE);
					return super.onTouchEvent(event);
				}
				com.j.prettylogger.Logger.log(footRefreshEnabled+"2",new Object[0]);
				updateFooterHint(deltaY);
			}
			lastY = y;
			break;
		}

		return super.onTouchEvent(event);
	}

	private boolean shouldIntercept(int delta) {
		// A refresh in progress stops new pulls, so the content scrolls normally until the
		// completion method is called.
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}
		// 处理AdapterView
		if (listView != null) {
			View child = listView.getChildAt(0);
			// An empty AdapterView has no first child, so it never starts a pull.
			if (child == null) {
				return false;
			}

			// Both the first position and a top of 0 are needed, so a first item that is partly
			// scrolled off does not count as the top.
			if (delta > 0 && listView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
				// 从上面下拉, 并且到头,就拦截事件
				direction = 1;
				return true;
			} else if (delta < 0) {
				View lastChild = listView.getChildAt(listView.getChildCount() - 1);
				if (lastChild == null) {
					return false;
				}
				// Up-pulls trigger when the last item is visible and its bottom is inside this view.
				// A short list that fits on screen therefore qualifies at once.
				if (listView.getLastVisiblePosition() == listView.getCount() - 1 && lastChild.getBottom() <= getHeight()) {
					// 从下面上拉, 并最后一个View的bottom小于itemView的高度,就拦截事件
					direction = 0;
					return true;
				}
			}

		}

		// 处理ScrollView
		if (scrollView != null) {
			// 子scroll view
			View child = scrollView.getChildAt(0);
			// A ScrollView is at its top when scrollY is 0, and at its bottom once its single
			// child's height fits inside the visible height plus the scroll offset.
			if (delta > 0 && scrollView.getScrollY() == 0) {
				// 从上面下拉, 并且到头,就拦截事件
				direction = 1;
				return true;
			} else if (delta < 0
					&& child.getMeasuredHeight() <= getHeight()
							+ scrollView.getScrollY()) {
				// 从下面上拉, 并且到底部,就拦截事件
				direction = 0;
				return true;
			}
		}

		return false;
	}

	private void updateHeaderHint(int delta) {
		int topMargin = moveHeader(delta);
		// The state check makes the label, color and progress change only once per pull, not on
		// every move past 0.
		if (topMargin >= 0 && headerState != STATE_RELEASE) {
			headerHint.setTextColor(context.getResources().getColor(R.color.base));
			headerHint.setText(R.string.pull_to_refresh_release_label);
			headerProgress.setVisibility(View.VISIBLE);
			headerState = STATE_RELEASE;
		}
	}

	private void updateFooterHint(int delta) {
		int topMargin = moveHeader(delta);
		// The footer counts as fully shown once the header margin has gone up by footerHeight past
		// its resting -headerHeight.
		if (Math.abs(topMargin) >= headerHeight + footerHeight && footerState != STATE_RELEASE) {
			headerHint.setTextColor(context.getResources().getColor(R.color.base));
			footerHint.setText("松开刷新");
			footerProgress.setVisibility(View.VISIBLE);
			footerState = STATE_RELEASE;
		}
	}

	/**
	 * Damps the drag to 30% and returns the new margin. From -100, a 10 px move down gives -97, so
	 * showing a 100 px header takes about 334 px of finger travel. The float result is truncated
	 * to an int.
	 */
	private int moveHeader(int delta) {
		LayoutParams lp = (LayoutParams) headerView
				.getLayoutParams();
		float newTopMargin = lp.topMargin + delta * 0.3f;
		int topMargin;
		// 这里对上拉做一下限制,因为当前上拉后然后不释放手指直接下拉,会把下拉刷新给触发了,震惊!!!
		if (delta > 0 && direction == 0 && Math.abs(lp.topMargin) == headerHeight) {
			topMargin = lp.topMargin;
		} else {
			lp.topMargin = (int) newTopMargin;
			headerView.setLayoutParams(lp);
			invalidate();
			topMargin = lp.topMargin;
		}
		return topMargin;
	}

	private void startHeaderRefresh() {
		headerState = STATE_REFRESHING;
		// A margin of 0 holds the header fully visible while the refresh runs.
		setHeaderTopMargin(0);
		headerProgress.setVisibility(View.VISIBLE);
		headerHint.setTextColor(context.getResources().getColor(R.color.base));
		headerHint.setGravity(Gravity.CENTER_VERTICAL);
		headerHint.setText("正在加载");
		if (headerListener != null) {
			headerListener.onRefresh(this);
		}
	}

	private void startFooterRefresh() {
		footerState = STATE_REFRESHING;
		// Shifting the margin up by footerHeight keeps the footer visible during the load.
		setHeaderTopMargin(-(headerHeight + footerHeight));
		footerProgress.setVisibility(View.VISIBLE);
		footerHint.setTextColor(context.getResources().getColor(R.color.base));
		footerHint.setGravity(Gravity.CENTER_VERTICAL);
		footerHint.setText("正在加载");
		if (footerListener != null) {
			footerListener.onRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) headerView
				.getLayoutParams();
		lp.topMargin = topMargin;
		headerView.setLayoutParams(lp);
		invalidate();
	}

	/**
	 * Hides the header and puts the state back to STATE_PULL, which lets shouldIntercept start
	 * pulls again.
	 */
	public void onHeaderRefreshComplete() {
		setHeaderTopMargin(-headerHeight);
		headerHint.setText(R.string.pull_to_refresh_pull_label);
		headerHint.setTextColor(context.getResources().getColor(R.color.base));
		headerProgress.setVisibility(View.GONE);
		headerState = STATE_PULL;
	}

	public void onRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onHeaderRefreshComplete();
	}

	/**
	 * Resetting the shared header margin to -headerHeight is what pulls the footer back out of
	 * view.
	 */
	public void onFooterRefreshComplete() {
		setHeaderTopMargin(-headerHeight);
		footerHint.setTextColor(context.getResources().getColor(R.color.base));
		footerHint.setText("上拉刷新");
		footerProgress.setVisibility(View.GONE);
		footerState = STATE_PULL;
	}

	
	public void onFooterReset() {

	}

	/**
	 * Null hides the time line instead of showing empty text.
	 */
	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			headerTime.setVisibility(View.VISIBLE);
			headerTime.setText(lastUpdated);
		} else {
			headerTime.setVisibility(View.GONE);
		}
	}

	/**
	 * The header's top margin is the single offset for both header and footer pulls.
	 */
	private int getHeaderTopMargin() {
		LayoutParams lp = (LayoutParams) headerView
				.getLayoutParams();
		return lp.topMargin;
	}

	private void lockTouch() {
		touchLocked = true;
	}

	private void unlockTouch() {
		touchLocked = false;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener headerListener) {
		this.headerListener = headerListener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener footerListener) {
		this.footerListener = footerListener;
	}

	public void setPullEnabled(boolean pullEnabled) {
		this.pullEnabled = pullEnabled;
	}
	
	/**
	 * footerView exists only after onFinishInflate, so this must be called after inflation.
	 */
	public void setIsFootRefresh(boolean enabled){
		this.footRefreshEnabled = enabled;
		if(!enabled){
			footerView.setVisibility(GONE);
		}
	}

	/**
	 * onRefresh receives this view so the listener can call the matching completion method when
	 * its work ends.
	 */
	public interface OnHeaderRefreshListener {
		public void onRefresh(
				PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onRefresh(
				PullToRefreshView view);
	}
}
