/*
 * Binds one audio row: inflateView looks up the row's views, and onBind fills them from an
 * AudioDetailInfo and hands the item to the cover disk, playing timer and praise views. The disk
 * and timer views both receive the same AudioPlayer instance along with the item. A click on the
 * author opens the uploader's profile, and a click on the row opens the audio's detail screen.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.view.AudioListPlayingTimerView;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.kit.view.AudioPraiseView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class AudioListHolder extends ItemBinder<AudioDetailInfo> {

    AudioPlayDiskView diskView;
    RelativeLayout coverLayout;
    TextView authorText;
    TextView submitTimeText;
    TextView titleText;
    TextView playedCountText;
    TextView commentCountText;
    AudioPraiseView praiseView;
    AudioListPlayingTimerView timerView;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getContext(), R.layout.item_audio_home, null);
        diskView = (AudioPlayDiskView) rootView.findViewById(R.id.iv_cover);
        coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_audioitem_cover);
        authorText = (TextView) rootView.findViewById(R.id.tv_item_audio_home_author);
        submitTimeText = (TextView) rootView.findViewById(R.id.tv_item_audio_home_submittime);
        titleText = (TextView) rootView.findViewById(R.id.tv_item_audio_home_title);
        playedCountText = (TextView) rootView.findViewById(R.id.tv_item_audio_home_playedcount);
        commentCountText = (TextView) rootView.findViewById(R.id.tv_item_audio_home_comment);
        praiseView = (AudioPraiseView) rootView.findViewById(R.id.tv_item_audio_home_praise);
        timerView = (AudioListPlayingTimerView) rootView.findViewById(R.id.tv_item_audio_home_time);
    }

    @Override
    public void onBind(final Activity activity, final AudioDetailInfo audio) {
        super.onBind(activity, audio);
        // With a null item nothing is rebound, so every view and listener keeps what the previous
        // bind set.
        if (audio != null) {
            // The flag is written into the item itself before any view gets it, so it stays true
            // for every later reader of that object.
            audio.canListen = true;
            diskView.bindAudio(audio, AudioPlayer.getInstance(), activity, false);
            // The item's user must be non-null here and in the author click listener.
            authorText.setText(audio.user.nickname);
            authorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, "" + audio.user.showRole, "" + audio.user.id);
                }
            });
            // A publish time of 0 counts as unset, and the text already carried in publishTimeStr
            // is shown instead.
            if (audio.publishTime != 0) {
                submitTimeText.setText(DateTimeUtil.formatMinuteTimestamp(audio.publishTime));
            } else {
                submitTimeText.setText(audio.publishTimeStr);
            }
            titleText.setText(audio.title);
            // Counts get an empty-string prefix so that setText receives text rather than an int
            // resource id.
            playedCountText.setText("" + audio.playCount);
            commentCountText.setText("" + audio.commentCount);
            timerView.bindAudio(audio, AudioPlayer.getInstance());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openAudioDetails(activity, audio.id);
                }
            });
            praiseView.bindAudio(audio, activity);
        }
    }
}
