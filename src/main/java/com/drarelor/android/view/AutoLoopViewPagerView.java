/*
 * Builds an endlessly looping image carousel from a list of NewSlideInfo or ConsultantsPicture
 * items, with a row of indicator bars and timed auto-advance. Only the Activity constructor builds
 * it: initViews inflates the slider, swaps in a fixed-speed scroller, and creates one image and
 * one indicator per item, then starts an AutoScrollHandler three seconds later. The inflated
 * slider is not added to this layout, so callers place getSliderView() themselves. The adapter
 * reports Integer.MAX_VALUE pages mapped onto the images by modulo. Touching an image pauses
 * auto-scroll, and a short tap opens the item's target.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.audio.AudioPlayingActivity;
import com.drarelor.android.activity.question.NewQuestionDetailActivity;
import com.drarelor.android.domain.ConsultantsPicture;
import com.drarelor.android.domain.NewSlideInfo;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ImageUrlUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.detaillist.ArticleDetailActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AutoLoopViewPagerView extends RelativeLayout {

	/**
	 * Values of a NewSlideInfo's data.type that handleClick maps to a detail screen.
	 */
	private static final String TYPE_VOICE="voice";
	private static final String TYPE_NEWS="news";
	private static final String TYPE_QUESTION="question";
    private static final String TAG_OUT = "OUT";

	
	/**
	 * One view per data item, reused for every page position that maps to its index. Each view's
	 * tag holds the data item that handleClick reads.
	 */
	List<SimpleDraweeView> imageViews;
	RelativeLayout sliderView;
	private ViewPager viewPager;
	LinearLayout indicatorContainer;
	LoopPagerAdapter adapter;

	private int autoScrollInterval = 2000;// 自动轮播时间间隔
	private Activity activity;

	AutoScrollHandler autoScrollHandler;
	SwipeRefreshLayout swipeRefreshLayout;
	PagerTouchListener touchListener;

	/**
	 * Raw list whose first element decides the item type for building, clicking and updateSlides.
	 */
	List datas;

	private class LoopPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
            // The near-infinite count lets the pager scroll either way without reaching an end.
            // With no images the count is 0 and nothing is instantiated.
            return imageViews == null || imageViews.size() == 0 ? 0
                    : Integer.MAX_VALUE;
		}
		@Override
		public boolean isViewFromObject(View v, Object o) {
			return v == o;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Maps the virtual position onto a real image, e.g. with 3 images positions 4 and 7
			// both use image 1.
			position %= imageViews.size();
            ImageView imageView = imageViews.get(position);

			// Because one view serves many positions, it may still sit in the container for a
			// neighbouring position. It is detached first, since addView rejects a child that
			// already has a parent.
			ViewGroup parent = (ViewGroup) imageView.getParent();
			if (parent != null){
				parent.removeView(imageView);
			}
			imageView.setOnTouchListener(touchListener);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * Only this constructor sets datas and builds the views; the two attribute constructors just
	 * call super, leaving viewPager and datas unset.
	 */
	public AutoLoopViewPagerView(Activity activity, List slides,
			SwipeRefreshLayout swipeRefreshLayout) {
		super(activity);
		this.activity = activity;
		this.swipeRefreshLayout = swipeRefreshLayout;
		this.touchListener = new PagerTouchListener();
		datas = slides;
		initViews();
		initListeners();
	}

    public RelativeLayout getSliderView() {
		return sliderView;
	}

	public AutoLoopViewPagerView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public AutoLoopViewPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	private void initListeners() {
		// Every action branch disables the SwipeRefreshLayout, so any touch on the pager turns
		// refresh off, and this class never turns it back on. Returning false keeps ViewPager's
		// own touch handling.
		viewPager.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (null != swipeRefreshLayout)
						swipeRefreshLayout.setEnabled(false);
				} else if (MotionEvent.ACTION_MOVE == event.getAction()) {
					if (null != swipeRefreshLayout)
						swipeRefreshLayout.setEnabled(false);
				} else if (MotionEvent.ACTION_DOWN == event.getAction()) {

					if (null != swipeRefreshLayout)
						swipeRefreshLayout.setEnabled(false);
				} else {
					if (null != swipeRefreshLayout)
						swipeRefreshLayout.setEnabled(false);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Reduces the virtual page number to an image index for the indicator row.
				updateIndicator(arg0 % imageViews.size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Ties auto-scroll to attachment: detaching drops queued steps and reattaching restarts
		// them.
		viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
				if (autoScrollHandler != null)
					autoScrollHandler.start();
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				if (autoScrollHandler != null)
					autoScrollHandler.stop();
			}
		});
	}

	/**
	 * Highlights the bar at currentPosition and dims the rest. It expects indicatorContainer to
	 * hold one child per image, as built in getImageViewsFromDatas.
	 */
	private void updateIndicator(int currentPosition) {
		for (int i = 0; i < imageViews.size(); i++) {
			View indicator = indicatorContainer.getChildAt(i);
			if (i == currentPosition) {
				indicator.setBackgroundResource(R.drawable.bg_lunbotu_0trans);
			} else {
				indicator.setBackgroundResource(R.drawable.bg_lunbotu_50trans);
			}
		}
	}

	private void initViews() {
        // The slider is inflated even for an empty list, so the else branch can hide it.
        sliderView = (RelativeLayout) View.inflate(
				AppUtils.getContext(), R.layout.item_vp_lunbotu, null);
		viewPager = (ViewPager) sliderView.findViewById(R.id.vp_lunbotu);
        // The scroller, indicator container and images are set up only when there is data, and
        // datas must not be null here.
        if (datas.size() != 0){

			replaceScroller();
			indicatorContainer = (LinearLayout) sliderView.findViewById(R.id.ll_container);
			getImageViewsFromDatas();
		} else {
            sliderView.setVisibility(View.GONE);
        }
	}

	/**
	 * The first element's type picks the branch, and only the NewSlideInfo branch sets FIT_XY
	 * scaling. Each image is full width and 187dp tall.
	 */
	private void getImageViewsFromDatas() {

		if (imageViews == null){
			imageViews = new ArrayList<SimpleDraweeView>();
		}
		if (null != datas && datas.size() > 0
				&& datas.get(0) instanceof NewSlideInfo) {
			for (int i = 0; i < datas.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(AppUtils.getContext());
				imageView.setImageURI(ImageUrlUtils.getFullUrl(((NewSlideInfo) datas
						.get(i)).imgUrl));
				
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dp(187));
				imageView.setLayoutParams(params);
				imageView.setTag(datas.get(i));
                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
				imageViews.add(imageView);
			}
		} else {
			for (int i = 0; i < datas.size(); i++) {
                SimpleDraweeView imageView = new SimpleDraweeView(AppUtils.getContext());
				imageView.setImageURI(ImageUrlUtils.getFullUrl(((ConsultantsPicture) datas
						.get(i)).picPath.path));
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, AppUtils.dp(187));
				imageView.setLayoutParams(params);
				imageView.setTag(datas.get(i));
				imageViews.add(imageView);
			}
		}

		// Prepare indicators
		for (int i = 0; i < imageViews.size(); i++) {
            View indicator = new View(AppUtils.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.dp(14), AppUtils.dp(2));
			if (i == 0) {
				indicator.setBackgroundResource(R.drawable.bg_lunbotu_0trans);
			} else {
				indicator.setBackgroundResource(R.drawable.bg_lunbotu_50trans);
				params.leftMargin = AppUtils.dp(4);
			}
			indicator.setLayoutParams(params);
			indicatorContainer.addView(indicator);
		}
		// The adapter is set once; a repeat call only notifies it.
		if (adapter == null) {
			adapter = new LoopPagerAdapter();
			viewPager.setAdapter(adapter);
		} else
			adapter.notifyDataSetChanged();
		// Picks the largest multiple of the image count not above 2^30-1, so the pager starts on
		// image 0 far from both ends. For 5 images, 1073741823 % 5 is 3, giving 1073741820, which
		// maps to index 0.
		int position = (1024 * 1024 * 1024 - 1) - (1024 * 1024 * 1024 - 1)
				% imageViews.size();
		viewPager.setCurrentItem(position);

		// The handler is created once, bound to the looper of the creating thread, and its first
		// start is delayed 3000 ms. After that, each step reposts itself every autoScrollInterval.
		if (autoScrollHandler == null) {
			autoScrollHandler = new AutoScrollHandler();
			AppUtils.postDelayed(new Runnable() {
				@Override
				public void run() {
					autoScrollHandler.start();
				}
			}, 3000);
		}
	}

	/**
	 * Replaces image URLs and tags in place only when the current items are NewSlideInfo and the
	 * count is unchanged. A different count shows a warning toast and keeps the old slides. It
	 * reads datas' first element, so the current list must not be empty.
	 */
	public void updateSlides(List<NewSlideInfo> newSlides) {
		if (datas.get(0) instanceof NewSlideInfo) {
			if (datas.size() == newSlides.size()) {
				datas = newSlides;
				for (int i = 0; i < datas.size(); i++) {
					imageViews.get(i).setImageURI(
							ImageUrlUtils.getFullUrl(newSlides.get(i).imgUrl));
					imageViews.get(i).setTag(datas.get(i));
				}
			} else {
				ToastUtils.showWarning("服务器增删了图片");
			}
		}
	}

	class PagerTouchListener implements OnTouchListener{
        private float downX, downY;
        private long downTime;
		boolean paused = false;

		private PagerTouchListener() {
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Asks the pager's parent not to intercept, on every event while a finger is on an
			// image.
			viewPager.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				downTime = System.currentTimeMillis();
				// Pressing an image cancels pending auto-advance steps, so the carousel holds
				// still under the finger.
				autoScrollHandler.stop();
				break;
			case MotionEvent.ACTION_UP:
				final float upX = event.getX(), upY = event.getY();
				// A tap is a release within 200 px of the press on each axis and within 300 ms,
				// e.g. pressed at (100,50) and released at (130,60) after 150 ms.
				if (upX - downX < 200 && upY - downY < 200
						&& System.currentTimeMillis() - downTime < 300) {
					handleClick(v, "被单击了。。。。。");
				}
				resumeScroll(v);
				break;
			case MotionEvent.ACTION_MOVE:
                float moveX = event.getX() - downX, moveY = event.getY()
						- downY;
				if (Math.abs(moveX) > Math.abs(moveY)) {
					// moved horizontally

				}
				break;
			case MotionEvent.ACTION_CANCEL:
				resumeScroll(v);
				break;
			}
			// Consuming every event keeps this image receiving the rest of the gesture, so both up
			// and cancel reach resumeScroll.
			return true;
		}

		/**
		 * When paused, the restart is posted one interval late; otherwise start() clears and
		 * reposts the next step, which itself waits one interval.
		 */
		private void resumeScroll(View v) {
			if (paused)
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						autoScrollHandler.start();
					}
				}, autoScrollInterval);
			else
				autoScrollHandler.start();
		}

		private void handleClick(View v, Object data) {
			// Branches on the list's item type; the view's tag is the data item set when the image
			// was built.
			if (datas.get(0) instanceof NewSlideInfo) {
				NewSlideInfo tag = (NewSlideInfo) v.getTag();

				if (tag != null) {
					int type = tag.type;

					// Type 2 opens tag.url with a VIEW intent. Type 1 opens a detail screen chosen
					// by tag.data.type, passing the id as a string. Other values do nothing.
					if (type == 2) {
                        Uri uri = Uri.parse(tag.url);
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        activity.startActivity(intent);
					} else if (type == 1) {
                        String dataType = tag.data.type;
						if (TYPE_NEWS.equals(dataType)) {
                            Intent intent = new Intent(activity,
									ArticleDetailActivity.class);
							intent.putExtra("id", tag.data.id + "");
							activity.startActivity(intent);
						} else if (TYPE_QUESTION.equals(dataType)) {
                            Intent intent = new Intent(activity,
									NewQuestionDetailActivity.class);
							intent.putExtra("id", tag.data.id + "");
							activity.startActivity(intent);
						} else if (TYPE_VOICE.equals(dataType)) {
                            Intent intent = new Intent(activity,
									AudioPlayingActivity.class);
							intent.putExtra("id", tag.data.id + "");
							activity.startActivity(intent);
						}
					}
				}
			} else {
				ConsultantsPicture tag = (ConsultantsPicture) v.getTag();
				if (tag != null) {
					// Type 1 opens an article and 2 a question, both with artid as the id extra.
					// Type 3 opens url only when it is non-empty. Other types do nothing.
					switch (tag.type) {
					case 1:
                        Intent intent = new Intent(activity,
								ArticleDetailActivity.class);
						intent.putExtra("id", tag.artid);
						activity.startActivity(intent);
						break;
					case 2:
                        Intent intent2 = new Intent(activity,
								NewQuestionDetailActivity.class);
						intent2.putExtra("id", tag.artid);
						activity.startActivity(intent2);
						break;
					case 3:
						if (!TextUtils.isEmpty(tag.url)) {
                            Uri uri = Uri.parse(tag.url);

                            Intent intent2URL = new Intent();
                            intent2URL.setAction("android.intent.action.VIEW");
                            intent2URL.setData(uri);
                            activity.startActivity(intent2URL);
						}
						break;
					}
				}
			}
		}
	}

	// auto scroll handler
	class AutoScrollHandler extends Handler implements Runnable {
		private AutoScrollHandler() {
		}

		/**
		 * start clears queued steps before posting, so repeated calls from attach, touch and the
		 * initial delay never stack into several loops.
		 */
		public void start() {
			stop();
			postDelayed(this, autoScrollInterval);
		}

		public void stop() {
			removeCallbacksAndMessages(null);
		}

		@Override
		public void run() {
			// A detached pager ends the loop; attaching it again restarts it.
			if (viewPager.getWindowToken() == null) {
				return;
			}
            int current = viewPager.getCurrentItem();
			// Advances one virtual page with animation; the modulo only matters at the
			// Integer.MAX_VALUE end.
			viewPager.setCurrentItem((current + 1) % viewPager.getAdapter().getCount(),
					true);
			postDelayed(this, autoScrollInterval);
		}
	}

	/**
	 * Ignores the duration the caller passes and always animates over 1000 ms, for auto-advance
	 * and released swipes alike.
	 */
	private class FixedSpeedScroller extends Scroller {
		private int duration = 1000;

		public FixedSpeedScroller(Context context) {
			super(context);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		public FixedSpeedScroller(Context context, Interpolator interpolator,
				boolean flywheel) {
			super(context, interpolator, flywheel);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
						super.startScroll(startX, startY, dx, dy, this.duration);
		}
		
		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}
	}

	private void replaceScroller() {
		try {
			Field mScrollerField;
			// Looks up ViewPager's declared field "x" by reflection and replaces its value with a
			// FixedSpeedScroller. If the field is missing or cannot be set, the caught exceptions
			// leave the pager with its own scroller and default speed.
			mScrollerField = ViewPager.class.getDeclaredField("x");
			mScrollerField.setAccessible(true);

			FixedSpeedScroller oldScroller=new FixedSpeedScroller(viewPager.getContext());
			mScrollerField.set(viewPager, oldScroller);
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
	}

}
