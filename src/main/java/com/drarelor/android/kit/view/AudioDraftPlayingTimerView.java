/*
 * Shows a draft's total length and, while that draft plays, the elapsed time in front of it.
 * setDraft stores the draft and its length in ms, and sets the total text. Four sticky EventBus
 * events, matched against the numeric DBId, switch between the elapsed text and the idle clock
 * icon. The view registers on init, registers again on attach if needed, and unregisters on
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
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.UiUtils;

import de.greenrobot.event.EventBus;

/**
 * Length of an audio draft, and while it plays the elapsed time before it ("01:05/03:20"). Only
 * the row of the draft playing shows elapsed time.
 */
public class AudioDraftPlayingTimerView extends BaseCustomView {
    private AudioDraftDaoBean draft;
    private TextView playingTimeText;
    private TextView totalTimeText;
    private ImageView timeIcon;
    private int durationMs;

    public AudioDraftPlayingTimerView(Context context) {
        super(context);
    }

    public AudioDraftPlayingTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_list_time, null);
        playingTimeText = (TextView) container.findViewById(R.id.tv_playing_time);
        timeIcon = (ImageView) container.findViewById(R.id.iv_time);
        totalTimeText = (TextView) container.findViewById(R.id.tv_totaltime);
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
    protected void initData(Context context) {
    }

    static String format(int ms) {
        int s = ms / 1000;
        // Minutes are not capped at 59, e.g. 3725000 ms gives "62:05". Any part of a second is
        // dropped.
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    public void setDraft(AudioDraftDaoBean draft, AudioPlayer player) {
        this.draft = draft;
        // draft.length is whole seconds, e.g. "200" shows "03:20". A non-numeric length throws
        // NumberFormatException.
        durationMs = Integer.parseInt(draft.length) * 1000;
        showIdle();
        totalTimeText.setText(format(durationMs));
    }

    private boolean isDraft(int id) {
        // DBId is parsed on every event, so it must be a numeric string.
        return draft != null && id == Integer.parseInt(draft.DBId);
    }

    private void showIdle() {
        playingTimeText.setVisibility(View.INVISIBLE);
        timeIcon.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(ScoreHolder event) {
        if (draft == null) return;
        // A start event for any other id returns this row to idle.
        if (isDraft(event.score)) {
            playingTimeText.setVisibility(View.VISIBLE);
            timeIcon.setVisibility(View.INVISIBLE);
        } else {
            showIdle();
        }
    }

    public void onEventMainThread(CoordinatePair event) {
        if (isDraft(event.audioId)) showIdle();
    }

    public void onEventMainThread(LowHighPair event) {
        if (draft == null) return;
        if (!isDraft(event.low)) {
            // Other rows get their elapsed text reset to zero while it is hidden.
            playingTimeText.setText("00:00/");
            showIdle();
        } else if (event.high - 500 <= durationMs) {
            playingTimeText.setVisibility(View.VISIBLE);
            timeIcon.setVisibility(View.INVISIBLE);
            // The trailing slash joins the elapsed time to the total shown next to it, e.g.
            // "01:05/" then "03:20".
            playingTimeText.setText(format(event.high) + "/");
        }
    }

    public void onEventMainThread(StepHolder event) {
        if (isDraft(event.step)) {
            playingTimeText.setText("00:00/");
            showIdle();
        }
    }
}
