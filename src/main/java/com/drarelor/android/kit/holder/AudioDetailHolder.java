/*
 * An ItemBinder whose inflateView builds the row and finds its views once, and whose onBind fills
 * them from each AudioDetailInfo through bindData. The cover disk and the timer both bind to the
 * single AudioPlayer instance, so a row shows the live state of whatever audio is playing. Rows
 * get reused, so bindData sets the author's click listener or clears it on every bind, and always
 * replaces the row's own listener.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioListPlayingTimerView;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.kit.view.AudioPraiseView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * One audio row of a list: cover with playback, title, counts, timer and praise. showAuthor is
 * false in lists of one author's own audios, where the author line is left out.
 */
public class AudioDetailHolder extends ItemBinder<AudioDetailInfo> {
    protected final boolean showAuthor;
    protected AudioPlayDiskView diskView;
    protected TextView authorView;
    protected TextView submitTimeView;
    protected TextView titleView;
    protected TextView playedCountView;
    protected TextView commentCountView;
    protected AudioPraiseView praiseView;
    protected AudioListPlayingTimerView timerView;

    public AudioDetailHolder(boolean showAuthor) {
        this.showAuthor = showAuthor;
    }

    /** The purchased-audio list: rows of any author. */
    public AudioDetailHolder(int listType) {
        this(true);
    }

    @Override
    public void inflateView() {
        // Inflated with the application context and no parent, so the root's layout params from
        // the XML are not applied here.
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_audio_home, null);
        // The shared layout has a selection button, and this holder always hides it.
        rootView.findViewById(R.id.rb_select).setVisibility(View.GONE);
        diskView = (AudioPlayDiskView) rootView.findViewById(R.id.iv_cover);
        authorView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_author);
        submitTimeView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_submittime);
        titleView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_title);
        playedCountView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_playedcount);
        commentCountView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_comment);
        praiseView = (AudioPraiseView) rootView.findViewById(R.id.tv_item_audio_home_praise);
        timerView = (AudioListPlayingTimerView) rootView.findViewById(R.id.tv_item_audio_home_time);
    }

    @Override
    public void onBind(Activity activity, AudioDetailInfo info) {
        super.onBind(activity, info);
        // A null info skips bindData entirely, so the views keep their earlier content.
        if (info != null) bindData(activity, info);
    }

    public void bindData(final Activity activity, final AudioDetailInfo info) {
        diskView.bindAudio(info, AudioPlayer.getInstance(), activity, false);
        // showAuthor controls only visibility. The author text and click are still set below
        // either way.
        authorView.setVisibility(showAuthor ? View.VISIBLE : View.GONE);
        // With no user, the row shows a fixed label and removes any click left over from a reused
        // row.
        if (info.user != null) {
            authorView.setText(info.user.nickname);
            authorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Role and id are turned into strings by concatenation, so numeric fields
                    // arrive as their decimal text.
                    Navigator.openUserProfile(activity, info.user.showRole + "", info.user.id + "");
                }
            });
        } else {
            authorView.setText("匿名");
            authorView.setOnClickListener(null);
        }
        // A nonzero numeric publishTime wins. The text form is used only when the number is 0 and
        // the text is not empty.
        if (info.publishTime != 0L)
            submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime));
        else if (!TextUtils.isEmpty(info.publishTimeStr))
            submitTimeView.setText(info.publishTimeStr);
        titleView.setText(info.title);
        // Concatenation with "" prints the counts as plain numbers, so 0 shows as "0".
        playedCountView.setText(info.playCount + "");
        commentCountView.setText(info.commentCount + "");
        timerView.bindAudio(info, AudioPlayer.getInstance());
        praiseView.bindAudio(info, activity);
        // A tap anywhere on the row opens the audio details. The author view has its own listener,
        // which takes taps on that view instead.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openAudioDetails(activity, info.id);
            }
        });
    }
}
