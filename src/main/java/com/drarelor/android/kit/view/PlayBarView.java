/*
 * Shows one audio's playback controls and keeps them in step with a player. bindAudio stores the
 * audio and the player, and sizes the seek bar in milliseconds. togglePlay then pauses, resumes or
 * starts playback, depending on whether the player's current id matches this audio. While the view
 * is attached it is registered on the default EventBus. Its onEventMainThread handlers turn start,
 * position, pause and completion events into the play button's selected state, the bar position
 * and the elapsed-time text. isPlaying reports that selected state.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.WebUtils;

import de.greenrobot.event.EventBus;

/**
 * Play/pause button, elapsed time, seek bar and length for one audio. Taps play, pause or resume
 * it in the shared AudioPlayer; the player's events move the bar while this audio plays.
 */
public class PlayBarView extends LinearLayout {
    /**
     * Selected means this audio is playing. isPlaying reads this state instead of asking the
     * player, so the event handlers must keep it current.
     */
    private final ImageView playView;
    private final TextView currentView;
    private final SeekBar seekBar;
    private final TextView totalView;
    /**
     * Null until bindAudio runs. togglePlay, the seek listener and every event handler check it
     * and do nothing while it is null.
     */
    private AudioDetailInfo audio;
    private AudioPlayer player;
    private Activity activity;

    public PlayBarView(Context context) {
        this(context, null);
    }

    public PlayBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 36 dp converted to pixels for a square play button, e.g. 36 at density 2.0 gives 72 px.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        playView = new ImageView(context);
        playView.setImageResource(R.drawable.selector_play_pause);
        playView.setContentDescription("播放");
        addView(playView, new LayoutParams(size, size));
        currentView = new TextView(context);
        currentView.setText(format(0));
        addView(currentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        // Zero width with weight 1 lets the seek bar take all the width the two time labels leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        totalView = new TextView(context);
        totalView.setText(format(0));
        addView(totalView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user update the label here. Progress set from position events
                // updates the label in that handler.
                if (fromUser) currentView.setText(format(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // A seek reaches the player only for the audio it currently holds. Dragging the
                // bar of another audio just moves the thumb and the label.
                if (audio != null && isCurrent()) player.seekAndResume(bar.getProgress());
            }
        });
    }

    /**
     * Truncates to whole seconds and shows minutes:seconds, e.g. 125900 ms gives 125 s and
     * "02:05". Minutes do not wrap at an hour, so 3723000 ms gives "62:03".
     */
    static String format(long ms) {
        long s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    /** A null player means the shared one. */
    public void bindAudio(AudioDetailInfo info, AudioPlayer player, Activity activity) {
        this.audio = info;
        this.player = player == null ? AudioPlayer.getInstance() : player;
        this.activity = activity;
        // The length is in seconds and becomes milliseconds to match the positions that
        // LowHighPair events carry, e.g. 93.5 gives a max of 93500. The int cast drops any
        // fraction.
        int total = (int) (info.length * 1000);
        seekBar.setMax(total);
        totalView.setText(format(total));
        // When another audio, or none, is current, the bar and label go back to zero so a rebound
        // view does not keep a stale position. For the current audio the progress waits for the
        // next position event.
        boolean current = isCurrent();
        playView.setSelected(current && this.player.getPlayState() == AudioPlayer.STATE_PLAYING);
        if (!current) {
            seekBar.setProgress(0);
            currentView.setText(format(0));
        }
    }

    /**
     * setAudioInfo, bind and setAudioDetail are aliases that all delegate to bindAudio.
     */
    public void setAudioInfo(AudioDetailInfo info, AudioPlayer player, Activity activity) {
        bindAudio(info, player, activity);
    }

    public void bind(AudioDetailInfo info, AudioPlayer player, Activity activity) {
        bindAudio(info, player, activity);
    }

    public void setAudioDetail(AudioDetailInfo info, AudioPlayer player, Activity activity) {
        bindAudio(info, player, activity);
    }

    public void setSeekBarEnabled(boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public boolean isPlaying() {
        return playView.isSelected();
    }

    private boolean isCurrent() {
        // Current means the player's current id equals this audio's id, whatever the play state.
        return audio != null && player != null && player.getCurrentId() == audio.id;
    }

    void togglePlay() {
        if (audio == null) return;
        // Playing goes to pause and paused goes to resume. In any other state, or when another
        // audio is current, this audio is played from its URL with the server prefix added. An
        // empty string is passed when the audio has no user.
        if (isCurrent() && player.getPlayState() == AudioPlayer.STATE_PLAYING) {
            player.pause();
        } else if (isCurrent() && player.getPlayState() == AudioPlayer.STATE_PAUSED) {
            player.resume();
        } else {
            player.play(WebUtils.prefixWithServerUrl(audio.url), audio.id, audio.title,
                    audio.user == null ? "" : audio.user.nickname, 11);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check prevents registering twice. Sticky registration delivers the most
        // recent sticky event of each subscribed type at once, so a newly attached bar can catch
        // up with playback already under way.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from delivering events to, and holding, a view
        // that has left the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /** Playback of an audio (score: its id) started. */
    public void onEventMainThread(ScoreHolder event) {
        if (audio != null && event.score == audio.id) playView.setSelected(true);
    }

    /** Position (high, ms) of the audio playing (low: its id). */
    public void onEventMainThread(LowHighPair event) {
        if (audio == null) return;
        // A position for a different audio means this one is not playing. The button is deselected
        // and the bar is left where it was.
        if (event.low != audio.id) {
            playView.setSelected(false);
            return;
        }
        seekBar.setProgress(event.high);
        currentView.setText(format(event.high));
        // The button follows the player's state, so a position event received while paused leaves
        // it deselected.
        playView.setSelected(player.getPlayState() != AudioPlayer.STATE_PAUSED);
    }

    /** Playback of an audio (y: its id) paused at x ms. */
    public void onEventMainThread(CoordinatePair event) {
        if (audio != null && event.audioId == audio.id) playView.setSelected(false);
    }

    /** Playback of an audio (step: its id) completed. */
    public void onEventMainThread(StepHolder event) {
        // Completion puts the bar and label back at zero, so the view shows the start of the audio
        // again.
        if (audio != null && event.step == audio.id) {
            playView.setSelected(false);
            seekBar.setProgress(0);
            currentView.setText(format(0));
        }
    }
}
