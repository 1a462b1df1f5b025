/*
 * Wraps one AdapterView or ScrollView between a header and a footer and lets the user pull either
 * into view to start a refresh. The header is added first with a negative top margin equal to its
 * height, and after inflation the footer is appended after the content; every pull moves only the
 * header's top margin, which shifts the content and footer with it. onInterceptTouchEvent takes
 * the gesture when canPull finds the list at its top or bottom and records the direction;
 * onTouchEvent moves the margin by 0.3 of each step and on release starts the refresh or springs
 * back.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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

	// refresh states
	private static final int STATE_PULL = 2;
	private static final int STATE_RELEASE = 3;
	private static final int STATE_REFRESHING = 4;

	// pull directions
	private static final int UP = 0;
	private static final int DOWN = 1;

	// Views
	private LayoutInflater inflater;
	private View headerView;
	private View footerView;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;

	// data
	private int headerHeight;
	private int footerHeight;
	private int headerState;
	private int footerState;
	/**
	 * Set by canPull while intercepting and read by onTouchEvent; its default of 0 is UP.
	 */
	private int pullDirection;
	private String lastUpdated;
	private RotateAnimation pullDownAnimation, pullUpAnimation;
	/**
	 * Read from the isScorll attribute in the two-argument constructor; when false, touches go
	 * straight to LinearLayout.
	 */
	private boolean isPullEnabled = true;
	private boolean isFootRefresh = true;

	// listener
	private HeaderRefreshListener headerListener;
	private FooterRefreshListener footerListener;

	// view components
	private TextView headerHintText;
	private TextView footerHintText;
	private TextView headerTimeText;
	private ImageView headerArrow;
	private ImageView footerArrow;
	private ProgressBar headerProgress;
	private ProgressBar footerProgress;

	// touch
	private float downY;
	private float downX;
	/**
	 * Raw Y of the last handled event, shared by both touch methods so each move step is measured
	 * from the previous one.
	 */
	private int lastY;
	private int lastTouchY;
	private boolean hasLoadedMore;
	private boolean touchLocked;
	private final Context context;

	public PullToRefreshView(Context context) {
		super(context);
		this.context = context;
		initAnimations();
		isPullEnabled = true;
	}

	/**
	 * Scans the raw attributes by name; an attribute named isScorll sets isPullEnabled, with false
	 * as the fallback. initAnimations uses getContext(), so it can run before the context field is
	 * set.
	 */
	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int length = attrs.getAttributeCount();
		for (int i = 0; i < length; i++) {
			String attrName = attrs.getAttributeName(i);
			if ("isScorll".equals(attrName)) {
				isPullEnabled = attrs.getAttributeBooleanValue(i, false);

			}
		}
		initAnimations();
		this.context = context;
	}

	private void initAnimations() {
		pullDownAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pullDownAnimation.setInterpolator(new LinearInterpolator());
		pullDownAnimation.setDuration(250);
		pullDownAnimation.setFillAfter(true);

		pullUpAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		pullUpAnimation.setInterpolator(new LinearInterpolator());
		pullUpAnimation.setDuration(250);
		pullUpAnimation.setFillAfter(true);

		// Building the header in the constructor makes it child 0, ahead of the children inflated
		// from XML.
		inflater = LayoutInflater.from(getContext());
		initHeader();
	}

	private void initHeader() {
		headerView = inflater.inflate(R.layout.refresh_top_item, this, false);
		headerHintText = (TextView) headerView.findViewById(R.id.refresh_hint);
		headerTimeText = (TextView) headerView.findViewById(R.id.refresh_time);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
		// A negative top margin equal to the header's height keeps it just above the visible area;
		// a margin of 0 shows it in full.
		lp.topMargin = -(headerHeight);
		addView(headerView, lp);
	}

	private void initFooter() {
		footerView = inflater.inflate(R.layout.refresh_top_item, this, false);
		footerHintText = (TextView) footerView.findViewById(R.id.refresh_hint);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.head_progressBar);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight);
		// Appended after the XML children, so it is the last child and follows the content.
		addView(footerView, lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The footer must be added before the check, which needs header, content and footer and
		// skips the last child when looking for the content.
		initFooter();
		checkChildViews();
	}

	private void checkChildViews() {
		int childCount = getChildCount();
		if (childCount < 3) {
			throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
		}
		// If several matching children exist, the last one before the footer is used.
		for (int i = 0; i < childCount - 1; i++) {
			View childView = getChildAt(i);
			if (childView instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) childView;
			}
			if (childView instanceof ScrollView) {
				scrollView = (ScrollView) childView;
			}
		}
		if (adapterView == null && scrollView == null) {
			throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
		}
	}

	/**
	 * Measures a view before layout so its height is known for the margins. Width comes from
	 * getChildMeasureSpec with a zero-size parent spec; a positive layout height is measured
	 * exactly, any other height unspecified, so the view takes its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		boolean intercepted = false;
		int y = (int) e.getRawY();
		if (isPullEnabled) {
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: a move from y 400 to 430 gives a step of 30; with the list at its top
				// this sets DOWN and takes the rest of the gesture from the child.
				if (canPull(y - lastY)) {
					intercepted = true;
				}
				break;
			}
		}
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!isPullEnabled) {
			return super.onTouchEvent(e);
		} else {
			boolean isHandled = true;
			if (touchLocked) {
                // do nothing while touch locked
            } else {
                int y = (int) e.getRawY();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getRawX();
                        downY = e.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // pull the header or footer
                        int deltaY = y - lastY;
                        if (pullDirection == DOWN) {
                            updateHeaderForPull(deltaY);
                        } else if (pullDirection == UP) {
                            // With footer refresh off, an upward pull hides the footer and passes
                            // the event to LinearLayout without moving the margin or updating
                            // lastY.
                            if (!isFootRefresh) {
                                com.j.prettylogger.Logger.log(isFootRefresh + "2");
                                footerView.setVisibility(View.GONE);
                                return super.onTouchEvent(e);
                            }
                            com.j.prettylogger.Logger.log(isFootRefresh + "2");
                            updateFooterForPull(deltaY);
                        }
                        lastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        int topMargin = getHeaderTopMargin();
                        if (pullDirection == DOWN) {
                            // A downward pull refreshes once the margin has reached 0, the header
                            // being fully shown.
                            if (topMargin >= 0) {
                                startHeaderRefresh();
                            } else {
                                setHeaderTopMargin(-headerHeight);
                            }
                        } else if (pullDirection == UP) {
                            // An upward pull drives the margin below the resting value; once its
                            // size is at least header plus footer height, the footer is fully in
                            // view. Example: header 100 and footer 100 need a margin of -200 or
                            // less.
                            if (Math.abs(topMargin) >= headerHeight + footerHeight) {
                                startFooterRefresh();
                            } else {
                                setHeaderTopMargin(-headerHeight);
                            }
                        }
                        break;
                }
                isHandled = super.onTouchEvent(e);
            }

			return isHandled;
		}
	}

	/**
	 * Decides whether a step of deltaY should pull a header or footer and records which in
	 * pullDirection; nothing is pulled while either refresh runs. An AdapterView needs the first
	 * item at position 0 flush with the top for a downward step, or the last item visible with its
	 * bottom inside this view for an upward step; an AdapterView with no children never pulls.
	 */
	private boolean canPull(int deltaY) {
		boolean effect = false;
		if (headerState == STATE_REFRESHING || footerState == STATE_REFRESHING) {
			return false;
		}
		if (adapterView != null) {
			View child = adapterView.getChildAt(0);
			if (child == null) {
				return false;
			}
			if (deltaY > 0 && adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
				pullDirection = DOWN;
				return true;
			} else if (deltaY < 0) {
				View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
				if (lastChild == null) {

					return false;
				}
				if (adapterView.getLastVisiblePosition() == adapterView.getCount() - 1 && lastChild.getBottom() <= getHeight()) {
					pullDirection = UP;
					return true;
				}
			}
		}
		if (scrollView != null) {
			View child = scrollView.getChildAt(0);
			if (deltaY > 0 && scrollView.getScrollY() == 0) {
				pullDirection = DOWN;
				effect = true;
			} else if (deltaY < 0 && child.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
				pullDirection = UP;
				effect = true;
			}
		}
		return effect;
	}

	private void updateHeaderForPull(int deltaY) {
		int topMargin = updateHeaderMargin(deltaY);
		// The state check applies the release look only on the first step that reaches margin 0,
		// not on every later step.
		if (topMargin >= 0 && headerState != STATE_RELEASE) {
			headerHintText.setTextColor(context.getResources().getColor(R.color.base));
			headerHintText.setText(R.string.pull_to_refresh_release_label);
			headerProgress.setVisibility(View.VISIBLE);
			headerState = STATE_RELEASE;
		}
	}

	private void updateFooterForPull(int deltaY) {
		if (Math.abs(updateHeaderMargin(deltaY)) >= headerHeight + footerHeight && footerState != STATE_RELEASE) {
			headerHintText.setTextColor(context.getResources().getColor(R.color.base));
			footerHintText.setText("松开刷新");
			footerProgress.setVisibility(View.VISIBLE);
			footerState = STATE_RELEASE;
		}
	}

	/**
	 * Moves the header margin by 0.3 of the finger step and returns the new margin, so the content
	 * trails the finger. Example: margin -100 and a step of -20 give -106.
	 */
	private int updateHeaderMargin(int deltaY) {

		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		float newtopMargin = lp.topMargin + deltaY * 0.3f;
		// This is to put a limit on how far the header view can be pulled.

		if (deltaY > 0 && pullDirection == UP && Math.abs(lp.topMargin) == headerHeight) {
			return lp.topMargin;
		}

		// The int cast truncates toward zero, so at margin -100 a step of -3 gives -100.9 and
		// leaves the margin at -100.
		lp.topMargin = (int) newtopMargin;
		headerView.setLayoutParams(lp);
		invalidate();
		return lp.topMargin;

	}

	/**
	 * Pins the header open at margin 0 and sets STATE_REFRESHING, which blocks new pulls until
	 * headerRefreshComplete is called.
	 */
	private void startHeaderRefresh() {
		headerState = STATE_REFRESHING;
		setHeaderTopMargin(0);
		headerProgress.setVisibility(View.VISIBLE);
		headerHintText.setTextColor(context.getResources().getColor(R.color.base));
		headerHintText.setGravity(Gravity.CENTER_VERTICAL);
		headerHintText.setText("正在加载");
		if (headerListener != null) {
			headerListener.onRefresh(this);
		}
	}

	private void startFooterRefresh() {
		footerState = STATE_REFRESHING;
		// Holds the margin at minus header and footer height so the footer stays in view while
		// loading.
		setHeaderTopMargin(-(headerHeight + footerHeight));
		footerProgress.setVisibility(View.VISIBLE);
		footerHintText.setTextColor(context.getResources().getColor(R.color.base));
		footerHintText.setGravity(Gravity.CENTER_VERTICAL);
		footerHintText.setText("正在加载");
		if (footerListener != null) {
			footerListener.onRefresh(this);
		}
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		lp.topMargin = topMargin;
		headerView.setLayoutParams(lp);
		invalidate();
	}

	/**
	 * Hides the header again and returns the state to STATE_PULL, letting canPull accept pulls
	 * again.
	 */
	public void headerRefreshComplete() {
		setHeaderTopMargin(-headerHeight);
		headerHintText.setText(R.string.pull_to_refresh_pull_label);
		headerHintText.setTextColor(context.getResources().getColor(R.color.base));
		headerProgress.setVisibility(View.GONE);
		headerState = STATE_PULL;
	}

	public void headerRefreshCompleteWithTime(CharSequence time) {
		setLastUpdated(time);
		headerRefreshComplete();
	}

	/**
	 * Restoring the resting margin drops the content back, so the footer leaves the visible area.
	 */
	public void footerRefreshComplete() {
		setHeaderTopMargin(-headerHeight);
		footerHintText.setTextColor(context.getResources().getColor(R.color.base));
		footerHintText.setText("上拉刷新");
		footerProgress.setVisibility(View.GONE);
		footerState = STATE_PULL;
	}

	public void onFooterEmpty() {

	}

	/**
	 * A null time hides the time label instead of showing empty text.
	 */
	public void setLastUpdated(CharSequence lastUpdated) {
		if (lastUpdated != null) {
			headerTimeText.setVisibility(View.VISIBLE);
			headerTimeText.setText(lastUpdated);
		} else {
			headerTimeText.setVisibility(View.GONE);
		}
	}

	private int getHeaderTopMargin() {
		LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
		return lp.topMargin;
	}

	private void lockTouch() {
		touchLocked = true;
	}

	private void unlockTouch() {
		touchLocked = false;
	}

	public void setOnHeaderRefreshListener(HeaderRefreshListener headerRefreshListener) {
		this.headerListener = headerRefreshListener;
	}

	public void setOnFooterRefreshListener(FooterRefreshListener footerRefreshListener) {
		this.footerListener = footerRefreshListener;
	}

	public void setPullEnabled(boolean isPullEnabled) {
		this.isPullEnabled = isPullEnabled;
	}

	/**
	 * Passing true only updates the flag and leaves the footer's visibility as it is.
	 */
	public void setIsFootRefresh(boolean isFootRefresh) {
		this.isFootRefresh = isFootRefresh;
		if (!isFootRefresh) {
			footerView.setVisibility(View.GONE);
		}
	}

	public interface HeaderRefreshListener {
		void onRefresh(PullToRefreshView view);
	}

	public interface FooterRefreshListener {
		void onRefresh(PullToRefreshView view);
	}

}
