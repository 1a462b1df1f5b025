/*
 * A play/pause control with a round progress ring for one local draft, driven by sticky EventBus
 * events. setDraft binds the draft and the player and sets the ring's max to the draft length in
 * ms. Taps call the player with the draft's numeric DBId. Each event handler compares an id field
 * against that DBId. A ScoreHolder match shows the playing state, and a CoordinatePair or
 * StepHolder match resets the control. A LowHighPair carries the id in low and the position in
 * high.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.UiUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * Play button and round progress for one audio draft, a local recording. The player knows the
 * draft by its DBId (numeric); its events for that id drive the button and the ring.
 */
public class AudioDraftPlayView extends BaseCustomView {
    private SimpleDraweeView coverImage;
    private RoundProgressBar progressBar;
    private ImageView playButton;
    private ProgressBar loadingBar;
    private AudioDraftDaoBean draft;
    private AudioPlayer player;
    /**
     * The draft length in milliseconds, on the same scale as the ring's max and LowHighPair.high.
     */
    private int durationMs;

    public AudioDraftPlayView(Context context) {
        super(context);
    }

    public AudioDraftPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_play_disk, null);
        coverImage = (SimpleDraweeView) container.findViewById(R.id.iv_bg);
        progressBar = (RoundProgressBar) container.findViewById(R.id.cPBar);
        playButton = (ImageView) container.findViewById(R.id.iv_play_center);
        loadingBar = (ProgressBar) container.findViewById(R.id.pb_play_loading);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // Registers when initAttributes runs. registerSticky also delivers the latest sticky event
        // of each subscribed type straight away.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and re-attach. The isRegistered check avoids registering
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void initData(Context context) {
        playButton.setSelected(false);
        progressBar.setVisibility(View.INVISIBLE);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (draft == null) return;
                // A tap pauses only when this draft is the one playing. Otherwise it starts this
                // draft, e.g. a tap while another id plays switches the player to this draft.
                if (player.getPlayState() == AudioPlayer.STATE_PLAYING && player.getCurrentId() == draftId()) {
                    player.pause();
                } else {
                    player.play(draft.filePath, draftId(), draft.title, "", AudioPlayer.TYPE_LOCAL);
                }
            }
        });
    }

    private int draftId() {
        // DBId must be a numeric string, since every handler calls this and Integer.parseInt
        // throws otherwise.
        return Integer.parseInt(draft.DBId);
    }

    /** draft.length is whole seconds; a null player means the shared one. */
    public void setDraft(AudioDraftDaoBean draft, AudioPlayer player, Activity activity) {
        this.draft = draft;
        this.player = player == null ? AudioPlayer.getInstance() : player;
        // E.g. a length of "200" gives 200000 ms. A non-numeric length throws
        // NumberFormatException.
        durationMs = Integer.parseInt(draft.length) * 1000;
        progressBar.setVisibility(View.INVISIBLE);
        playButton.setSelected(false);
        if (!TextUtils.isEmpty(draft.coverUrl)) coverImage.setImageURI(Uri.parse(draft.coverUrl));
        progressBar.setMax(durationMs);
    }

    public void onEventMainThread(ScoreHolder event) {
        // Every handler ignores events until setDraft has run, because draftId needs a draft.
        if (draft != null && event.score == draftId()) {
            playButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            playButton.setSelected(true);
        }
    }

    public void onEventMainThread(CoordinatePair event) {
        if (draft != null && event.audioId == draftId()) {
            progressBar.setVisibility(View.GONE);
            playButton.setSelected(false);
        }
    }

    public void onEventMainThread(LowHighPair event) {
        if (draft == null) return;
        // A position update for another id resets this row, so only one row shows progress at a
        // time.
        if (event.low != draftId()) {
            progressBar.setProgress(0);
            playButton.setSelected(false);
            progressBar.setVisibility(View.INVISIBLE);
        } else if (event.high - 500 <= durationMs) {
            // The button stays selected unless the player reports it is paused.
            playButton.setSelected(player.getPlayState() != AudioPlayer.STATE_PAUSED);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(event.high);
        }
    }

    public void onEventMainThread(StepHolder event) {
        if (draft != null && event.step == draftId()) {
            progressBar.setProgress(0);
            progressBar.setVisibility(View.INVISIBLE);
            playButton.setSelected(false);
        }
    }
}
