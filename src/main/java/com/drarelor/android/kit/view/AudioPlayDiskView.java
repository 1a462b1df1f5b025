/*
 * A round play control for one audio item, with a cover image, a progress ring, a centre play
 * button and a loading spinner. A tap pauses or starts playback through the shared AudioPlayer, or
 * opens a details screen when the item cannot be listened to. bindAudio sets the shared state that
 * everything else reads: audioInfo, duration in milliseconds and the player. Because the click
 * handler reads audioInfo without a null check, bindAudio must run before the first tap. The view
 * stays registered on the default EventBus while attached, and its main-thread handlers update the
 * widgets; most of them act only when the event's id equals the bound audioInfo.id.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.CounterHolder;
import com.drarelor.android.kit.event.PlaybackStoppedEvent;
import com.drarelor.android.kit.event.FlaggedCount;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.part.newaudio.activity.AudioDetailsActivity2;
import com.drarelor.newpack.image.ImageLoader2;

import de.greenrobot.event.EventBus;

public class AudioPlayDiskView extends BaseCustomView {

    private SimpleDraweeView coverImage;
    private RoundProgressBar diskProgress;
    private ImageView playButton;
    ProgressBar loadingProgress;
    private AudioPlayer audioManager;
    private AudioDetailInfo audioInfo;
    int duration;
    private int savedPosition;
    private Activity activity;
    private boolean initialized = false;

    public AudioPlayDiskView(Context context) {
        super(context);
    }

    public AudioPlayDiskView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Looks up the child widgets inside the inflated container, so it must run after
     * initChildViews has assigned container.
     */
    private void bindViews() {
        coverImage = (SimpleDraweeView) container.findViewById(R.id.iv_bg);
        diskProgress = (RoundProgressBar) container.findViewById(R.id.cPBar);
        playButton = (ImageView) container.findViewById(R.id.iv_play_center);
        loadingProgress = (ProgressBar) container.findViewById(R.id.pb_play_loading);
    }

    /**
     * Sets the idle look and wires the touch and click listeners. It reads playButton and
     * diskProgress, so the fields filled by bindViews must already be set.
     */
    @Override
    protected void initData(final Context context) {
        playButton.setSelected(false);
        diskProgress.setVisibility(INVISIBLE);

        this.container.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Asks the parent not to intercept this gesture, for example as the start of a
                // scroll, so the tap reaches this view. Returning false leaves the event
                // unconsumed, so the click listener below still fires.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        this.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the singleton when bindAudio has not set a player yet.
                if (audioManager == null) {
                    audioManager = AudioPlayer.getInstance();
                }

                if (audioManager != null) {
                    if (audioInfo.canListen) {
                        com.j.prettylogger.Logger.debug("manager.getState()" + audioManager.getPlayState(), new Object[0]);

                        // Pauses only when the player is playing this very item. Every other case
                        // goes to play: paused, stopped, or another item playing.
                        if (audioManager.getPlayState() == AudioPlayer.STATE_PLAYING
                                && audioInfo.id == audioManager.getCurrentId()) {
                            audioManager.pause();
                        } else {
                            // The stored url is relative and gets the server prefix here; title
                            // and the uploader's nickname are passed along, so audioInfo.user must
                            // be non-null.
                            audioManager.play(WebUtils.prefixWithServerUrl(audioInfo.url),
                                    audioInfo.id, audioInfo.title,
                                    audioInfo.user.nickname,
                                    11);
                        }
                    } else {
                        // Items with canListen false open the details screen instead, keyed by the
                        // audio id. FLAG_ACTIVITY_NEW_TASK is needed when context is not an
                        // Activity, since Android rejects startActivity from such a context
                        // without it.
                        Intent intent = new Intent(context, AudioDetailsActivity2.class);
                        intent.putExtra("id", audioInfo.id);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // A sticky registration delivers the last posted event of each subscribed type straight
        // away. Those events are ignored while audioInfo is still null, except
        // PlaybackStoppedEvent.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and reattach. The isRegistered check matters because
        // EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters so a detached view is no longer updated or referenced by the bus.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void initChildViews() {
        this.container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_play_disk, null);
        bindViews();
    }

    /**
     * Binds one audio item and resets the button to its unselected look. If the new id differs
     * from the bound one, the ring progress goes back to 0. If the same id is bound again, the
     * data is refreshed and the passed player replaces the singleton set above. This must be
     * called before the view reacts to taps or events.
     */
    public void bindAudio(AudioDetailInfo audio, AudioPlayer application, Activity activity, boolean isCentered) {
        this.activity = activity;
        playButton.setSelected(false);
        audioManager = AudioPlayer.getInstance();
        diskProgress.setVisibility(INVISIBLE);
        if (this.audioInfo != null) {
            if (audio.id != this.audioInfo.id) {
                this.audioInfo = audio;
                diskProgress.setProgress(0);
                diskProgress.setVisibility(INVISIBLE);
                playButton.setSelected(false);
            } else {
                /**
                 * Refresh
                 */
                this.audioInfo = audio;
                this.audioManager = application;
            }
        } else {
            this.audioInfo = audio;
        }
        // Shrinks the play button and the spinner to a centred 15 dp square; both views share the
        // same params object.
        if (isCentered) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dp2px(15), UiUtils.dp2px(15));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            playButton.setLayoutParams(params);
            loadingProgress.setLayoutParams(params);
        }
        // 更换背景图片
        coverImage.setImageURI(ImageLoader2.resolveUri(audioInfo.coverUrl));
        // audio.length is in seconds and the ring works in milliseconds: 185 s gives 185000, which
        // becomes the ring's max.
        this.duration = (int) (audio.length * 1000L);
        diskProgress.setMax(duration);
        // 判断是声音还是视频
        if (audio.type == AudioDetailInfo.TYPE_VIDEO) {
            playButton.setImageResource(R.drawable.film);
            playButton.setBackgroundResource(R.color.trans);
        } else {
            playButton.setImageResource(R.color.trans);
            playButton.setImageResource(R.drawable.selector_play_disk_center);
        }

    }

    /**
     * When the id matches, shows the ring and the selected, playing look of the button; for any
     * other id it only brings the button back and hides the spinner.
     */
    public void onEventMainThread(ScoreHolder message) {

        if (audioInfo != null) {
            if (message.score != audioInfo.id) {
                playButton.setVisibility(VISIBLE);
                loadingProgress.setVisibility(GONE);
            } else {
                // 设置中心圆显示更新进度条
                diskProgress.setVisibility(VISIBLE);
                playButton.setSelected(true);
                playButton.setVisibility(VISIBLE);
                loadingProgress.setVisibility(GONE);

            }
        }
    }

    /**
     * For this item, returns to the idle look and removes the ring from layout with GONE rather
     * than INVISIBLE.
     */
    public void onEventMainThread(CoordinatePair event) {
        if (audioInfo != null) {
            if (event.audioId == audioInfo.id) {
                playButton.setVisibility(VISIBLE);
                loadingProgress.setVisibility(GONE);
                diskProgress.setVisibility(GONE);
                playButton.setSelected(false);
                loadingProgress.setVisibility(GONE);

            }
        }
    }

    /**
     * Progress update where low is the audio id and high the position in milliseconds. A different
     * id clears this disk so a progress value from another item never shows here.
     */
    public void onEventMainThread(LowHighPair message) {
        if (audioInfo != null) {
            playButton.setVisibility(VISIBLE);
            loadingProgress.setVisibility(GONE);

            /**
             * 如果不是同一个音频的进度就问题就大了，切换音频的时候给进度都设置为0
             */
            if (message.low != audioInfo.id) {
                diskProgress.setProgress(0);
                playButton.setSelected(false);
                diskProgress.setVisibility(INVISIBLE);
            } else if (message.high - 500 <= duration) {
                // 如果更新的进度已经超过了该音频的时长，那么就什么也不做
                int current = message.high;
                // When paused, the progress is still stored but the ring is hidden, so it shows
                // the right position once playing resumes.
                if (this.audioManager.getPlayState() == AudioPlayer.STATE_PAUSED) {
                    playButton.setSelected(false);
                    diskProgress.setMax(duration);
                    diskProgress.setVisibility(INVISIBLE);
                    diskProgress.setProgress(current);
                } else {
                    // 正在播放的时候显示进度条和现在的播放状态
                    playButton.setSelected(true);
                    diskProgress.setMax(duration);
                    diskProgress.setVisibility(VISIBLE);
                    diskProgress.setProgress(current);
                }
            }

        }

    }

    /**
     * For this item, resets progress to 0 and returns to the idle look.
     */
    public void onEventMainThread(StepHolder message) {
        if (audioInfo != null) {
            if (message.step == audioInfo.id) {
                diskProgress.setProgress(0);
                diskProgress.setVisibility(INVISIBLE);
                playButton.setSelected(false);
                playButton.setVisibility(VISIBLE);
                loadingProgress.setVisibility(GONE);
            }

        }

    }

    /**
     * Has no id check, so every bound disk goes back to the idle button look; the ring is left as
     * it is.
     */
    public void onEventMainThread(PlaybackStoppedEvent event) {
        playButton.setSelected(false);
        playButton.setVisibility(VISIBLE);
        loadingProgress.setVisibility(GONE);

    }

    /**
     * For this item, shows an error toast and returns the button to its idle look.
     */
    public void onEventMainThread(CounterHolder message) {
        if (audioInfo != null) {
            if (message.counter == audioInfo.id) {
                playButton.setSelected(false);
                ToastUtils.show("播放发生错误,正在重试");
                playButton.setVisibility(VISIBLE);
                loadingProgress.setVisibility(GONE);
            }
        }
    }

    /**
     * flagged true swaps the play button for the loading spinner for this item; false swaps back.
     */
    public void onEventMainThread(FlaggedCount counter) {
        if (audioInfo != null) {
            if (counter.count == audioInfo.id) {
                if (counter.flagged) {
                    playButton.setVisibility(GONE);
                    loadingProgress.setVisibility(VISIBLE);
                } else {
                    playButton.setVisibility(VISIBLE);
                    loadingProgress.setVisibility(GONE);
                }
            }
        }
    }
}
