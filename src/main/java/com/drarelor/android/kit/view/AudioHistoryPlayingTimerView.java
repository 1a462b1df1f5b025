/*
 * Shows the elapsed and total time for one audio history or draft item, swapping a clock icon for
 * an elapsed-time label while that item is playing. bindAudio stores the item and player and
 * writes the total length as text. After that only main-thread EventBus events change the view,
 * and each is matched against the item's id. Subscription is sticky, starts on attach and ends on
 * detach.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.AudioPlayHistoryOrDraftJson;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.UiUtils;

import de.greenrobot.event.EventBus;

public class AudioHistoryPlayingTimerView extends BaseCustomView {

    private ImageView timeIcon;
    private TextView playingTimeText;
    private TextView totalTimeText;
    private AudioPlayHistoryOrDraftJson audioData;
    private AudioPlayer playerManager;
    /**
     * Length of the bound item in milliseconds, formatted for the total label and used as the
     * limit for progress values.
     */
    private int totalDuration;

    public AudioHistoryPlayingTimerView(Context context) {
        super(context);
    }

    public AudioHistoryPlayingTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The sticky form redelivers any sticky event already posted, so a view attached
        // mid-playback shows the current time at once.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes on detach so a removed view stops receiving playback events.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_list_time, null);
        playingTimeText = (TextView) container.findViewById(R.id.tv_playing_time);
        timeIcon = (ImageView) container.findViewById(R.id.iv_time);
        totalTimeText = (TextView) container.findViewById(R.id.tv_totaltime);
    }

    /**
     * audioData must be non-null because its length is read directly. The player is stored as
     * given, and the progress handler calls it.
     */
    public void bindAudio(AudioPlayHistoryOrDraftJson audioData, AudioPlayer playerManager) {
        this.audioData = audioData;
        this.playerManager = playerManager;
        // The elapsed label stays hidden and the clock icon shows until a matching playback event
        // arrives.
        playingTimeText.setVisibility(View.INVISIBLE);
        timeIcon.setVisibility(View.VISIBLE);
        // For example, a length of 90 gives 90000 ms, which formatDurationColon turns into the
        // total text.
        totalDuration = audioData.length * 1000;
        totalTimeText.setText(DateTimeUtil.formatDurationColon(this.totalDuration));
    }

    /**************
     * 播放逻辑事件
     ****************/

    public void onEventMainThread(ScoreHolder event) {
        if (audioData == null) {
            return;
        }
        // Any other id puts this row back to the clock icon. A matching id shows the elapsed label
        // instead.
        if (event.score != (audioData.id)) {
            playingTimeText.setVisibility(View.INVISIBLE);
            timeIcon.setVisibility(View.VISIBLE);
        } else {
            playingTimeText.setVisibility(View.VISIBLE);
            timeIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(CoordinatePair event) {
        if (audioData == null) {
            return;
        }
        // Only a matching id switches back to the clock icon. Events for other items leave this
        // view unchanged.
        if (event.audioId == audioData.id) {
            playingTimeText.setVisibility(View.INVISIBLE);
            timeIcon.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(LowHighPair event) {
        if (audioData == null) {
            return;
        }
        // Progress for another item resets this view, so only the playing row shows elapsed time.
        if (event.low != audioData.id) {
            playingTimeText.setVisibility(View.INVISIBLE);
            timeIcon.setVisibility(View.VISIBLE);
            return;
        }
        int progress = event.high;
        // Uses the same 500 ms overrun allowance as the play view. A position beyond totalDuration
        // plus 500 keeps the previous text.
        if (progress - 500 > totalDuration) {
            return;
        }
        if (playerManager.getPlayState() == AudioPlayer.STATE_PAUSED) {
            playingTimeText.setVisibility(View.VISIBLE);
            timeIcon.setVisibility(View.INVISIBLE);
            // The trailing slash makes the label read as elapsed time followed by the total shown
            // in the neighbouring text view.
            playingTimeText.setText(DateTimeUtil.formatDurationColon(progress) + "/");
        } else {
            playingTimeText.setVisibility(View.VISIBLE);
            timeIcon.setVisibility(View.INVISIBLE);
            playingTimeText.setText(DateTimeUtil.formatDurationColon(progress) + "/");
        }
    }

    public void onEventMainThread(StepHolder event) {
        if (audioData == null) {
            return;
        }
        if (event.step == audioData.id) {
            // A matching id resets the label to zero and hides it behind the clock icon.
            playingTimeText.setText("00:00/");
            playingTimeText.setVisibility(View.INVISIBLE);
            timeIcon.setVisibility(View.VISIBLE);
        }
    }

}
