/*
 * Play control for a locally saved audio draft, drawn as a cover image with a round progress ring,
 * a play icon and a loading spinner. bindAudio attaches a draft and the AudioCache player and sets
 * the ring's maximum to the draft's length in milliseconds. Playback state reaches the view only
 * through EventBus: it registers sticky in initAttrs and again on attach, and unregisters on
 * detach. The four main-thread handlers change the ring and the selected state of the icon only
 * for events whose audioId matches the bound draft's DBId. Clicks go to PlayClickListener.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.audio.AudioCache;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.AudioDraftDaoBean;
import com.drarelor.android.event.AudioPlayingEvent;
import com.drarelor.android.event.AudioProgressEvent;
import com.drarelor.android.event.AudioResetEvent;
import com.drarelor.android.event.AudioStopEvent;
import com.drarelor.android.util.AppUtils;

import de.greenrobot.event.EventBus;

public class AudioDraftPlayView extends BaseCustomView {

    ProgressBar loadingBar;
    /**
     * Draft length in milliseconds; a length of "12" gives 12000. It is used as the ring's
     * maximum.
     */
    private int durationMs;
    private Activity hostActivity;
    private int sequence;

    private SimpleDraweeView coverImage;

    private RoundProgressBar progressBar;
    private ImageView playButton;


    AudioCache player;

    AudioDraftDaoBean currentAudio;

    private boolean initialized = false;

    private void findViews(){
        this.coverImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_bg);
        this.progressBar = (RoundProgressBar) rootView.findViewById(R.id.cPBar);
        this.playButton = (ImageView) rootView.findViewById(R.id.iv_play_center);
        this.loadingBar = (ProgressBar) rootView.findViewById(R.id.pb_play_loading);
    }

    public AudioDraftPlayView(Context context) {
        super(context);
    }

    public AudioDraftPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses playButton and progressBar, so initView and its findViews call must have run first.
     */
    @Override
    protected void initData(Context context) {
        this.playButton.setSelected(false);//设置播放按钮状态
        this.progressBar.setVisibility(View.INVISIBLE);
        this.rootView.setOnClickListener(new PlayClickListener(this));
    }

    @Override
    protected void initAttrs(Context context, AttributeSet attrs) {
        // With sticky registration, the last posted event of each subscribed type is delivered
        // right away, so a view created mid-playback can show the current state.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and reattach; the isRegistered check keeps the view from
        // being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void initView() {
        rootView = (ViewGroup) inflate(AppUtils.getContext(), R.layout.view_audio_play_disk, null);
        findViews();
    }

    public void bindAudio(AudioDraftDaoBean audioDaoBean, AudioCache audioCache, Activity activity){
        this.hostActivity = activity;


        // length is seconds stored as text. A null or non-numeric value makes parseInt throw
        // before anything is bound.
        this.durationMs = Integer.parseInt(audioDaoBean.length) * 1000;

        // The three branches set the ring and icon differently, but the lines after them hide the
        // ring and deselect the icon in every case.
        if (this.currentAudio == null) {
            this.currentAudio = audioDaoBean;
            this.player = audioCache;
            this.playButton.setSelected(false);//设置播放按钮状态
        } else if (!audioDaoBean.DBId.equals(this.currentAudio.DBId)) {

            this.currentAudio = audioDaoBean;
            this.player = audioCache;

            this.progressBar.setVisibility(View.VISIBLE);
            this.playButton.setSelected(true);//设置播放按钮状态
        } else {
            this.currentAudio = audioDaoBean;
            this.player = audioCache;

            this.progressBar.setProgress(0);
            this.progressBar.setVisibility(View.INVISIBLE);
            this.playButton.setSelected(false);//设置播放按钮状态
        }
        this.progressBar.setVisibility(View.INVISIBLE);
        this.playButton.setSelected(false);//设置播放按钮状态

        // A null audioCache falls back to the shared AudioCache instance.
        if (this.player == null) {
            this.player = AudioCache.getInstance();
        }

        // The cover is replaced only when the new draft has a URL; otherwise the previous image
        // stays.
        if (!TextUtils.isEmpty(audioDaoBean.coverUrl)) {
            this.coverImage.setImageURI(Uri.parse(this.currentAudio.coverUrl));

            com.j.prettylogger.Logger.debug("coverUrl:" + this.currentAudio.coverUrl, new Object[0]);
        }


        this.progressBar.setMax(durationMs);
    }



    public void onEventMainThread(AudioPlayingEvent stateEvent) {
        // DBId is a string compared as an int, so a non-numeric id throws here.
        if (currentAudio != null && stateEvent.audioId == Integer.parseInt(currentAudio.DBId)) {
            this.playButton.setVisibility(View.VISIBLE);
            this.loadingBar.setVisibility(View.GONE);

            this.progressBar.setMax(durationMs);
            this.progressBar.setVisibility(View.VISIBLE);
            this.playButton.setSelected(true);
        }
    }

    /**
     * For any stop, once a draft is bound, the spinner is hidden and the icon shown; the ring and
     * selected state change only for this draft.
     */
    public void onEventMainThread(AudioStopEvent stopEvent) {
        if (currentAudio == null) {
            return;
        }
        this.playButton.setVisibility(View.VISIBLE);
        this.loadingBar.setVisibility(View.GONE);

        if (stopEvent.audioId == Integer.parseInt(currentAudio.DBId)) {
            this.progressBar.setVisibility(View.GONE);
            this.playButton.setSelected(false);
        }
    }

    public void onEventMainThread(AudioProgressEvent progressEvent) {

        if(currentAudio == null){
            return;
        }
        this.playButton.setVisibility(View.VISIBLE);
        this.loadingBar.setVisibility(View.GONE);

        // Progress for a different draft resets this view to idle.
        if (progressEvent.audioId != Integer.parseInt(currentAudio.DBId)) {


            this.progressBar.setProgress(0);
            this.playButton.setSelected(false);
            this.progressBar.setVisibility(View.INVISIBLE);

        } else {

            int progress = progressEvent.progress;

            com.j.prettylogger.Logger.debug("progress" + progress + "--length:" + durationMs, new Object[0]);
            // Allows up to 500 ms past the duration. With durationMs at 12000, progress up to
            // 12500 is drawn and anything above that is ignored.
            if (progress - 500 <= durationMs) {


                // State 5 shows the paused position against the duration in milliseconds.
                if(player.getState() == 5){
                    this.playButton.setSelected(false);//设置播放按钮状态

                    int length = Integer.parseInt(currentAudio.length);

                    this.progressBar.setMax(length * 1000);
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.progressBar.setProgress(progress);
                }else{
                    this.playButton.setSelected(true);
                    this.progressBar.setMax(durationMs);
                    this.progressBar.setVisibility(View.VISIBLE);
                    this.progressBar.setProgress(progress);
                }
            }
        }
    }

    /**
     * Returns this draft's view to idle with an empty, hidden ring; resets for other drafts are
     * ignored.
     */
    public void onEventMainThread(AudioResetEvent resetEvent) {
        if (currentAudio != null && resetEvent.audioId == Integer.parseInt(currentAudio.DBId)) {
            this.playButton.setVisibility(View.VISIBLE);
            this.loadingBar.setVisibility(View.GONE);

            progressBar.setProgress(0);
            progressBar.setVisibility(View.INVISIBLE);
            playButton.setSelected(false);
        }
    }




}
