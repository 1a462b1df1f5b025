/*
 * Shows, for one bound audio item, either a time icon or a position text next to its total length,
 * switching between them as EventBus events arrive. bindAudio stores the item and writes its total
 * time, and four main-thread handlers compare an id field of each event with the stored item's id
 * to choose what to show. The view registers as a sticky subscriber when initialised, again on
 * attach only if it is not already registered, and unregisters on detach.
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
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.UiUtils;

import de.greenrobot.event.EventBus;

/**
 * 列表专辑的 播放时间和图标显示
 */
public class AudioListPlayingTimerView extends BaseCustomView {

    /**
     * Starts as an empty AudioDetailInfo and is replaced by bindAudio; every handler compares
     * event ids against its id.
     */
    private AudioDetailInfo audioDetail;
    private TextView playingTimeText;
    private ImageView timeIcon;
    private TextView totalTimeText;
    private AudioPlayer playerManager;
    /**
     * Length of the bound audio in milliseconds, used as the upper limit for positions in the
     * LowHighPair handler.
     */
    private int playingDurationMs;

    public AudioListPlayingTimerView(Context context) {
        super(context);
    }

    public AudioListPlayingTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        audioDetail = new AudioDetailInfo();
        // Sticky registration also delivers the most recent sticky event of each handled type
        // straight away, so the view can pick up state posted before it existed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second registration when initAttributes already registered, since
        // EventBus does not allow registering one subscriber twice.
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
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_list_time, null);
        playingTimeText = (TextView) container.findViewById(R.id.tv_playing_time);
        timeIcon = (ImageView) container.findViewById(R.id.iv_time);
        totalTimeText = (TextView) container.findViewById(R.id.tv_totaltime);

    }

    public void bindAudio(AudioDetailInfo audio, AudioPlayer player) {
        audioDetail = audio;
        playerManager = AudioPlayer.getInstance();
        // Binding resets the view to the idle state, icon shown and position text hidden, until an
        // event for this id arrives.
        playingTimeText.setVisibility(INVISIBLE);
        timeIcon.setVisibility(VISIBLE);
        // length is multiplied by 1000 as a long and then cast to int, so a length of 95 gives
        // 95000 ms.
        playingDurationMs = (int) (audio.length * 1000L);
        totalTimeText.setText(DateTimeUtil.formatDurationColon(playingDurationMs));
    }


    /**
     * Shows the position text only when holder.score equals the bound id; any other value restores
     * the icon.
     */
    public void onEventMainThread(ScoreHolder holder) {
        if (audioDetail!=null){
            if (holder.score != audioDetail.id) {
                playingTimeText.setVisibility(INVISIBLE);
                timeIcon.setVisibility(VISIBLE);
            } else {
                playingTimeText.setVisibility(VISIBLE);
                timeIcon.setVisibility(INVISIBLE);
            }
        }

    }

    /**
     * For the bound id, resets the text to "00:00/" and returns to the icon; events for other ids
     * change nothing.
     */
    public void onEventMainThread(CoordinatePair pair) {
        if (audioDetail == null){
            com.j.prettylogger.Logger.debug("info is null");
        }else {
            if (pair.audioId == audioDetail.id) {

                playingTimeText.setText("00:00/");
                playingTimeText.setVisibility(INVISIBLE);
                timeIcon.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * pair.low is compared with the bound id and pair.high is written as the position; any other
     * id resets to the icon and "00:00/".
     */
    public void onEventMainThread(LowHighPair pair) {
        if (audioDetail!=null){
            if (pair.low != audioDetail.id) {
                playingTimeText.setText("00:00/");
                playingTimeText.setVisibility(INVISIBLE);
                timeIcon.setVisibility(VISIBLE);
            } else {
                // Allows 500 ms past the end: with 60000 ms of audio, high 60400 is shown (59900
                // <= 60000) but high 60600 is ignored.
                if (pair.high - 500 <= playingDurationMs) {
                    playingTimeText.setText(DateTimeUtil.formatDurationColon(pair.high) + "/");
                    playingTimeText.setVisibility(VISIBLE);
                    timeIcon.setVisibility(INVISIBLE);
                }
            }
        }


    }

    /**
     * Same reset as the CoordinatePair handler, applied when holder.step equals the bound id.
     */
    public void onEventMainThread(StepHolder holder) {
        if (audioDetail!=null){
            if (holder.step == audioDetail.id) {
                playingTimeText.setText("00:00/");
                playingTimeText.setVisibility(INVISIBLE);
                timeIcon.setVisibility(VISIBLE);
            }
        }

    }
}
