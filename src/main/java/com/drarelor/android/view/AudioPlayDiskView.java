/*
 * Draws the circular play disk on an audio's detail screen: cover, loading spinner, progress ring
 * and a center play button whose selected state means playing. inflateLayout looks up the child
 * views, which initViews then uses to hide the ring and attach touch and click listeners. bind
 * loads the cover, can shrink the button to a small centered size, and sets the ring's maximum.
 * Sticky player events from the default EventBus arrive on the main thread; most are matched
 * against the bound audio's id, and PlaybackResetEvent applies to every disk.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.event.AudioErrorEvent;
import com.drarelor.android.event.AudioLoadingEvent;
import com.drarelor.android.event.AudioPlayingEvent;
import com.drarelor.android.event.AudioProgressEvent;
import com.drarelor.android.event.AudioResetEvent;
import com.drarelor.android.event.AudioStopEvent;
import com.drarelor.android.event.PlaybackResetEvent;
import com.drarelor.android.player.AudioCache;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.image.ImageUrls;

import de.greenrobot.event.EventBus;

/**
 * 音频播放的圆盘 <br>
 * 封面、loading、周围进度条、中间的播放按钮
 */
public class AudioPlayDiskView extends BaseCustomView {
	AudioDetailInfo audio;
	AudioCache player;

	private SimpleDraweeView coverView;
	ProgressBar loadingBar;

	private RoundProgressBar progressBar;
	int durationMs;

	private boolean started = false;

	private ImageView playButton;

	private int lastProgress;

	private Activity activity;

	public AudioPlayDiskView(Context context) {
		super(context);
	}

	public AudioPlayDiskView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void bindViews() {
		coverView = (SimpleDraweeView) rootView
				.findViewById(R.id.iv_bg);
		progressBar = (RoundProgressBar) rootView.findViewById(R.id.cPBar);
		playButton = (ImageView) rootView.findViewById(R.id.iv_play_center);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_play_loading);// 加载动画
	}

	@Override
	protected void initViews(Context context) {
		playButton.setSelected(false);
		progressBar.setVisibility(View.INVISIBLE);
		// Both listeners receive this view, so they can use its bound audio and player.
		rootView.setOnTouchListener(new DiskTouchListener(this));
		rootView.setOnClickListener(new DiskClickListener(this));
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		EventBus.getDefault().registerSticky(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().registerSticky(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}

	@Override
	protected void inflateLayout() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(),
				R.layout.view_audio_play_disk, null);
		bindViews();
	}

	/**
	 * The player starts as the shared AudioCache instance. Only when the same id is bound again is
	 * it replaced by the player argument. For a new or different item the ring is reset to zero
	 * and hidden.
	 */
	public void bind(AudioDetailInfo info, AudioCache player, Activity activity,boolean centerInParent) {
		this.activity = activity;
		playButton.setSelected(false);
		this.player = AudioCache.getInstance();
		progressBar.setVisibility(View.INVISIBLE);
		if (audio != null) {
			if (info.id != audio.id) {
				this.audio = info;
				progressBar.setProgress(0);
				progressBar.setVisibility(View.INVISIBLE);
				playButton.setSelected(false);
			} else {
				this.audio = info;
				this.player = player;
			}
		} else {
			this.audio = info;
		}
		// centerInParent gives the button and the spinner a 15 dp square centered in their
		// RelativeLayout parent. Both views share one LayoutParams object, so a later change to it
		// affects both.
		if (centerInParent) {
			
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						AppUtils.dip2px(15), AppUtils.dip2px(15));
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				playButton.setLayoutParams(params);
				loadingBar.setLayoutParams(params);
				
		}
		coverView.setImageURI(ImageUrls.getUri(audio.coverUrl));
		// Long arithmetic avoids int overflow before the cast; an item of 240 s gives a ring
		// maximum of 240000.
		durationMs = (int) (info.length * 1000L);
		progressBar.setMax(durationMs);
	}

	/**
	 * Any playing event hides the spinner. Only the bound item's event shows the ring and selects
	 * the button.
	 */
	public void onEventMainThread(AudioPlayingEvent event) {
		if (audio != null) {
			if (event.id != audio.id) {
				playButton.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				playButton.setSelected(true);
				playButton.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Unlike the list disk, stops for other ids are ignored here; only this item's stop removes
	 * the ring and deselects the button.
	 */
	public void onEventMainThread(AudioStopEvent event) {
		if (audio != null) {
			if (event.id == audio.id) {
				playButton.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				playButton.setSelected(false);
				loadingBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Progress for any id hides the spinner. Progress for another id also resets this ring to
	 * zero.
	 */
	public void onEventMainThread(AudioProgressEvent event) {
		if (audio != null) {
			playButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			if (event.id != audio.id) {
				progressBar.setProgress(0);
				playButton.setSelected(false);
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				int progress = event.progress;
				// With durationMs 240000, progress 240500 still passes this check and 240600 is
				// dropped, so late ticks cannot run the ring past full.
				if (progress - 500 <= durationMs) {

					// state 5: paused
					if (player.getState() == 5) {
						playButton.setSelected(false);
						progressBar.setMax(durationMs);
						progressBar.setVisibility(View.INVISIBLE);
						progressBar.setProgress(progress);

					} else {
						playButton.setSelected(true);
						progressBar.setMax(durationMs);
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setProgress(progress);

					}
				}
			}
		}
	}

	/**
	 * Reset returns this item's disk to idle: ring at zero and hidden, unselected play button, no
	 * spinner.
	 */
	public void onEventMainThread(AudioResetEvent event) {

		if (audio != null) {
			if (event.id == audio.id) {
				progressBar.setProgress(0);
				progressBar.setVisibility(View.INVISIBLE);
				playButton.setSelected(false);
				playButton.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * No id check: every subscribed disk goes back to an unselected play button, even before bind.
	 * The ring is left as it was.
	 */
	public void onEventMainThread(PlaybackResetEvent event) {
		playButton.setSelected(false);
		playButton.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.GONE);
	}

	/**
	 * On an error for this item, the button is deselected and a toast says it is retrying. The
	 * ring is left unchanged.
	 */
	public void onEventMainThread(AudioErrorEvent event) {
		if (audio != null) {
			if (event.id == audio.id) {
				playButton.setSelected(false);
				ToastUtils.showToast("播放发生错误,正在重试");
				playButton.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only this item's loading events switch between spinner and button. Loading of other items
	 * does not touch this disk.
	 */
	public void onEventMainThread(AudioLoadingEvent event) {
		if (audio != null) {
			if (event.id == audio.id) {
				if (event.loading) {
					playButton.setVisibility(View.GONE);
					loadingBar.setVisibility(View.VISIBLE);
				} else {
					playButton.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);

				}
			}
		}
	}

}
