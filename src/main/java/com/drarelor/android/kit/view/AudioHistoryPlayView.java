/*
 * Renders a disc-style play button for one audio history or draft item, made of a cover image, a
 * circular progress ring, a play icon whose selected state marks playback, and a loading spinner.
 * bindAudio attaches the item and an AudioPlayer, and a click either pauses that player or starts
 * online playback of the item. After that the view changes only through EventBus events delivered
 * on the main thread. Each handler compares an id carried by the event with the bound item's id
 * before touching the ring, icon or spinner.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.AudioPlayHistoryOrDraftJson;
import com.drarelor.android.kit.event.CounterHolder;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.FlaggedCount;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;

import de.greenrobot.event.EventBus;

public class AudioHistoryPlayView extends BaseCustomView {

    private SimpleDraweeView coverImage;
    private RoundProgressBar roundProgress;
    private ImageView playIcon;
    /**
     * Stays null until bindAudio runs, and every event handler returns early while it is null.
     */
    private AudioPlayHistoryOrDraftJson audioData;
    ProgressBar loadingBar;
    private boolean isPlaying = false;
    private AudioPlayer playerManager;
    private int currentPosition;
    private Activity activity;
    /**
     * Length of the bound item in milliseconds, used as the ring's maximum and as the limit for
     * accepted progress values.
     */
    int totalDuration;

    public AudioHistoryPlayView(Context context) {
        super(context);
    }

    public AudioHistoryPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads children from container, so it can only run after initChildViews has inflated and
     * assigned it.
     */
    private void initViews() {
        coverImage = (SimpleDraweeView) container.findViewById(R.id.iv_bg);
        roundProgress = (RoundProgressBar) container.findViewById(R.id.cPBar);
        playIcon = (ImageView) container.findViewById(R.id.iv_play_center);
        loadingBar = (ProgressBar) container.findViewById(R.id.pb_play_loading);

    }

    /**
     * Starts in the idle look, with the icon unselected and the ring hidden until a matching
     * playback event arrives.
     */
    @Override
    protected void initData(Context context) {
        playIcon.setSelected(false);
        roundProgress.setVisibility(View.INVISIBLE);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers a click before bindAudio has supplied a player. audioData is read below
                // without a null check, so bindAudio must have run before any click.
                if (playerManager == null) {
                    playerManager = AudioPlayer.getInstance();
                }
                if (playerManager != null) {
                    Logger.debug("manager.getState()" +playerManager.getPlayState());
                    // state 4 on the same audio: toggle via pause, otherwise start playback
                    if (playerManager.getPlayState() == AudioPlayer.STATE_PLAYING && audioData.id == playerManager.getCurrentId()) {
                        playerManager.pause();
                    } else {
                        // Any other state, or a different item loaded in the player, restarts
                        // playback of this item from its server-prefixed URL with its id, title
                        // and uploader nickname.
                        playerManager.play(WebUtils.prefixWithServerUrl(audioData.url), audioData.id, audioData.title, audioData.user.nickname, AudioPlayer.TYPE_ONLINE);
                    }
                }
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // Subscribes before attachment, and the sticky form redelivers any sticky event already
        // posted so the view can catch up with the player.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard matters because this EventBus rejects registering a subscriber that is already
        // registered, which would happen after the earlier registration in initAttributes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes when the view leaves the window so a removed view stops reacting to player
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_play_disk, null);
        initViews();
    }

    /**
     * Can be called again with a new item, as when a list row is rebound. It branches on whether
     * the id matches the previously bound item.
     */
    public void bindAudio(AudioPlayHistoryOrDraftJson audioData, AudioPlayer playerManager, Activity activity) {
        this.activity = activity;
        if (this.audioData != null) {
            if (audioData.id != this.audioData.id) {
                this.audioData = audioData;
                this.playerManager = playerManager;
                roundProgress.setProgress(0);
                roundProgress.setVisibility(View.INVISIBLE);
                playIcon.setSelected(false);
            } else {
                this.audioData = audioData;
                this.playerManager = playerManager;
                roundProgress.setVisibility(View.VISIBLE);
                playIcon.setSelected(true);
            }
        } else {
            this.audioData = audioData;
            this.playerManager = playerManager;
            playIcon.setSelected(false);
        }
        // Whichever branch ran, the ring ends up hidden and the icon unselected here, so the shown
        // state comes only from later playback events.
        roundProgress.setVisibility(View.INVISIBLE);
        playIcon.setSelected(false);
        // Falls back to the shared singleton when the caller passes no player. The progress
        // handler depends on this field being non-null.
        if (playerManager == null) {
            this.playerManager = AudioPlayer.getInstance();
        }
        coverImage.setImageURI(WebUtils.parseUri(this.audioData.coverUrl));
        // Seconds to milliseconds, for example a length of 45 gives 45000 as the ring maximum.
        totalDuration = this.audioData.length * 1000;
        roundProgress.setMax(totalDuration);
    }

    /**************
     * 播放逻辑事件
     ****************/

    public void onEventMainThread(ScoreHolder event) {
        if (event == null) {
            return;
        }
        if (audioData == null) {
            return;
        }
        // On a matching id the spinner gives way to the selected icon and a visible ring scaled to
        // totalDuration.
        if (event.score == audioData.id) {
            playIcon.setVisibility(VISIBLE);
            loadingBar.setVisibility(View.GONE);
            roundProgress.setMax(audioData.length);
            roundProgress.setMax(totalDuration);
            roundProgress.setVisibility(View.VISIBLE);
            playIcon.setSelected(true);
        }
    }

    public void onEventMainThread(CoordinatePair event) {
        if (audioData == null) {
            return;
        }
        // The spinner is hidden and the icon shown for any id. Only a matching id also hides the
        // ring and unselects the icon.
        playIcon.setVisibility(VISIBLE);
        loadingBar.setVisibility(View.GONE);
        if (event.audioId == audioData.id) {
            roundProgress.setVisibility(View.GONE);
            playIcon.setSelected(false); // 切换成播放按钮
        }
    }

    /**
     * low carries the audio id and high the position in milliseconds.
     */
    public void onEventMainThread(LowHighPair event) {
        if (audioData == null) {
            return;
        }
        playIcon.setVisibility(VISIBLE);
        loadingBar.setVisibility(View.GONE);
        // A different id resets this view, so only the item being played shows progress.
        if (event.low != audioData.id) {
            roundProgress.setProgress(0);
            playIcon.setSelected(false);
            roundProgress.setVisibility(View.INVISIBLE);
            return;
        }
        int progress = event.high;
        Logger.debug("progress" + progress + "--length:" + totalDuration);
        // Allows a 500 ms overrun. With totalDuration 30000, a position of 30400 is drawn and
        // 30600 is ignored.
        if (progress - 500 > totalDuration) {
            return;
        }
        // Both branches draw the same ring and differ only in the icon. A paused player leaves it
        // unselected and any other state selects it.
        if (playerManager.getPlayState() == AudioPlayer.STATE_PAUSED) {
            playIcon.setSelected(false); // 切换成播放按钮
            roundProgress.setMax(totalDuration);
            roundProgress.setVisibility(View.VISIBLE);
            roundProgress.setProgress(progress);
        } else {
            playIcon.setSelected(true);
            roundProgress.setMax(totalDuration);
            roundProgress.setVisibility(View.VISIBLE);
            roundProgress.setProgress(progress);
        }
    }

    public void onEventMainThread(StepHolder event) {
        if (audioData == null) {
            return;
        }
        // A matching id returns the view to its idle look with the ring emptied and hidden.
        if (event.step == audioData.id) {
            playIcon.setVisibility(VISIBLE);
            loadingBar.setVisibility(GONE);
            roundProgress.setProgress(0);
            roundProgress.setVisibility(View.INVISIBLE);
            playIcon.setSelected(false);
        }
    }

    /**
     * 切换其他声音播放
     */
    public void onEventMainThread(FlaggedCount event) {
        if (audioData == null) {
            return;
        }
        // Another item's event clears the spinner and unselects the icon here.
        if (event.count != (this.audioData.id)) {
            playIcon.setVisibility(VISIBLE);
            playIcon.setSelected(false);
            loadingBar.setVisibility(View.GONE);
            return;
        }
        // For this item the flag chooses between the spinner and the icon.
        if (event.flagged) {
            playIcon.setVisibility(GONE);
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            playIcon.setVisibility(VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(CounterHolder event) {
        if (audioData == null) {
            return;
        }
        // A matching id shows an error toast and restores the unselected icon in place of the
        // spinner.
        if (event.counter == audioData.id) {
            playIcon.setSelected(false);
            ToastUtils.show("播放发生错误,正在重试");
            playIcon.setVisibility(VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
    }

}
