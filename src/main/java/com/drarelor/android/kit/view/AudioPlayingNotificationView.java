/*
 * A card for the audio being played, showing its cover, title and author, with an embedded
 * PlayBarView. bindAudio hands that play bar the same item, player and activity. The layout is
 * inflated in initData rather than initChildViews, which is left empty here.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;

import de.greenrobot.event.EventBus;

public class AudioPlayingNotificationView extends BaseCustomView {

    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView authorView;
    PlayBarView playBar;
    private AudioDetailInfo audioInfo;
    private AudioPlayer audioManager;
    private Activity activity;

    private void bindViews() {
        coverView = (SimpleDraweeView) container.findViewById(R.id.iv_cover);
        titleView = (TextView) container.findViewById(R.id.tv_audio_title);
        authorView = (TextView) container.findViewById(R.id.tv_audio_author);
        playBar = (PlayBarView) container.findViewById(R.id.playbar);
    }

    public AudioPlayingNotificationView(Context context) {
        super(context);
    }

    public AudioPlayingNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs initData to have filled the child views first; ai.user must be non-null for the author
     * line.
     */
    public void bindAudio(AudioDetailInfo ai, AudioPlayer player, Activity activity) {
        this.activity = activity;
        this.audioInfo = ai;
        this.audioManager = player;
        playBar.bindAudio(ai, player, this.activity);
        coverView.setImageURI(WebUtils.parseUri(ai.coverUrl));
        authorView.setText(ai.user.nickname);
        titleView.setText(ai.title);
    }

    @Override
    protected void initData(Context context) {
        // The layout is inflated with the application context and no parent, and bindViews reads
        // from it right away.
        this.container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audio_playing_notify, null);
        bindViews();
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void initChildViews() {
    }

}
