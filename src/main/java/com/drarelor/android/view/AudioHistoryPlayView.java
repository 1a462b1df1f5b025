/*
 * Draws the circular play disk for one history or draft list item: cover image, loading spinner,
 * progress ring and a center play button whose selected state marks active playback. inflateLayout
 * looks up the child views, which initViews then depends on to hide the ring and attach a click
 * listener. bind loads the cover and sets the ring's maximum from the item's length. The view
 * subscribes to sticky player events on the default EventBus and, on the main thread, compares
 * each event's id with the bound audio's id to switch the spinner, button and ring.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.AudioPlayHistoryOrDraftJson;
import com.drarelor.android.event.AudioErrorEvent;
import com.drarelor.android.event.AudioLoadingEvent;
import com.drarelor.android.event.AudioPlayingEvent;
import com.drarelor.android.event.AudioProgressEvent;
import com.drarelor.android.event.AudioResetEvent;
import com.drarelor.android.event.AudioStopEvent;
import com.drarelor.android.player.AudioCache;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ImageUrlUtils;
import com.drarelor.android.util.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 音频列表某项播放的圆盘 <br>
 * 封面、loading、周围进度条、中间的播放按钮
 */
public class AudioHistoryPlayView extends BaseCustomView {
	AudioPlayHistoryOrDraftJson audio;
	AudioCache player;
	private SimpleDraweeView coverView;
	ProgressBar loadingBar;
	private RoundProgressBar progressBar;
	/**
	 * Total length in milliseconds, set by bind. It is the ring's maximum and the cutoff for
	 * accepting progress events.
	 */
	int durationMs;
	private boolean started = false;
	private ImageView playButton;
	private int lastProgress;
	private Activity activity;

	public AudioHistoryPlayView(Context context) {
		super(context);
	}

	public AudioHistoryPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Every other method reads these fields, so this must run right after the layout is inflated.
	 */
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
		// The click listener receives this view and works with its bound audio and player.
		rootView.setOnClickListener(new HistoryPlayClickListener(this));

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
		// The guard avoids calling unregister on a subscriber that is not registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void inflateLayout() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(),
				R.layout.view_audio_play_disk, null);
		bindViews();
	}

	/**
	 * Whether the same audio id is bound again or a new one, the ring is hidden and the button
	 * deselected at the end, so a freshly bound row looks idle until a playing or progress event
	 * for it arrives.
	 */
	public void bind(AudioPlayHistoryOrDraftJson audio,
			AudioCache player, Activity activity) {
		this.activity = activity;
		// The first bind has nothing to compare with. Later binds check whether a recycled row now
		// holds a different item.
		if (this.audio != null) {
			if (audio.id != this.audio.id) {
				this.audio = audio;
				this.player = player;
				progressBar.setProgress(0);
				progressBar.setVisibility(View.INVISIBLE);
				playButton.setSelected(false);
			} else {
				this.audio = audio;
				this.player = player;
				progressBar.setVisibility(View.VISIBLE);
				playButton.setSelected(true);
			}
		} else {
			this.audio = audio;
			this.player = player;
			playButton.setSelected(false);
		}
		progressBar.setVisibility(View.INVISIBLE);
		playButton.setSelected(false);

		// A null player falls back to the shared AudioCache instance, so the progress handler can
		// call getState on it.
		if (player == null) {
			this.player = AudioCache.getInstance();
		}
		coverView.setImageURI(ImageUrlUtils.getUri(this.audio.coverUrl));
		// length is in seconds, so an item of 180 s gives a ring maximum of 180000, matching the
		// millisecond progress values.
		durationMs = this.audio.length * 1000;
		progressBar.setMax(durationMs);
	}

	/**
	 * Only the bound item's playing event shows the ring and marks the button selected. Events for
	 * other ids leave this disk unchanged.
	 */
	public void onEventMainThread(AudioPlayingEvent event) {
		if (event != null && audio != null && event.id == audio.id) {
			playButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);

			progressBar.setMax(audio.length);
			progressBar.setMax(durationMs);
			progressBar.setVisibility(View.VISIBLE);
			playButton.setSelected(true);
		}
	}

	/**
	 * Any stop hides the spinner and shows the button. Only the bound item's stop also removes the
	 * ring and deselects the button.
	 */
	public void onEventMainThread(AudioStopEvent event) {
		if (audio != null) {
			playButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			if (event.id == audio.id) {
				progressBar.setVisibility(View.GONE);
				playButton.setSelected(false);
			}
		}
	}

	/**
	 * Progress for any id hides the spinner, because playback has moved on. Progress for another
	 * id also clears and hides this ring.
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
				com.j.prettylogger.Logger.debug("progress" + progress + "--length:" + durationMs, new Object[0]);
				// With durationMs 180000, progress up to 180500 passes this check (180000 ≤
				// 180000). Anything later is ignored, so the ring never moves past full.
				if (progress - 500 <= durationMs) {

					// state 5: paused
					if (player.getState() == 5) {
						playButton.setSelected(false);
						progressBar.setMax(durationMs);
						progressBar.setVisibility(View.VISIBLE);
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

	public void onEventMainThread(AudioResetEvent event) {

		if (audio != null && event.id == audio.id) {
			playButton.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.GONE);
			progressBar.setProgress(0);
			progressBar.setVisibility(View.INVISIBLE);
			playButton.setSelected(false);
		}
	}

	/**
	 * Loading of another item returns this row to an unselected play button. For this item, the
	 * spinner and the button swap according to event.loading.
	 */
	public void onEventMainThread(AudioLoadingEvent event) {
		if (audio != null) {
			if (event.id != audio.id) {
				playButton.setVisibility(View.VISIBLE);
				playButton.setSelected(false);
				loadingBar.setVisibility(View.GONE);
			} else {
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

	/**
	 * On an error for this item, the button is deselected and a toast reports that it is retrying.
	 * The ring and its progress are left as they were.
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

}
