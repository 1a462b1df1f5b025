/*
 * Holds the child views of an audio list row that is not built through ItemBinder and fills them
 * from an AudioDetailInfo. The caller passes an already inflated row view. findViews caches its
 * children, and the constructor runs it when autoFind is true and the view is non-null. bind then
 * populates those views and wires taps to the author's profile and to the detail screen. bind
 * reads only the cached fields, so findViews must have run first.
 */
package com.drarelor.android.kit.holder.audio;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.AudioListPlayingTimerView;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.kit.view.AudioPraiseView;

public class AudioItemHolder {
    public View itemView;
    TextView authorView;
    TextView submitTimeView;
    TextView titleView;
    TextView playedCountView;
    TextView commentView;
    AudioPraiseView praiseView;
    AudioListPlayingTimerView timerView;
    AudioPlayDiskView diskView;
    RelativeLayout coverLayout;
    /**
     * With autoFind false or a null view no field is set, and bind would fail on the null views
     * until findViews is called.
     */
    public AudioItemHolder(View view, boolean autoFind) {
        if (autoFind && view != null)
            findViews(view);
    }

    public void findViews( View view) {
        this.itemView = view;
        diskView = (AudioPlayDiskView) view.findViewById(R.id.iv_cover);
        coverLayout = (RelativeLayout) view.findViewById(R.id.rl_audioitem_cover);
        authorView =(TextView)view.findViewById(R.id.tv_item_audio_home_author);
        submitTimeView =(TextView)view.findViewById(R.id.tv_item_audio_home_submittime);
        titleView =(TextView)view.findViewById(R.id.tv_item_audio_home_title);
        playedCountView =(TextView)view.findViewById(R.id.tv_item_audio_home_playedcount);
        commentView =(TextView)view.findViewById(R.id.tv_item_audio_home_comment);
        praiseView =(AudioPraiseView)view.findViewById(R.id.tv_item_audio_home_praise);
        timerView =(AudioListPlayingTimerView) view.findViewById(R.id.tv_item_audio_home_time);
    }


    public void bind(final Activity activity,final AudioDetailInfo info) {
        // info.user is dereferenced unchecked, so it must be non-null whenever info is.
        if(info !=null) {
            diskView.bindAudio(info,AudioPlayer.getInstance(),activity,false);
            authorView.setText(info.user.nickname);
            authorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, info.user.showRole+"",info.user.id+"");

                }
            });
            // Unlike AudioHomeItemHolder, publishTime is formatted as given with no scaling by
            // 1000, and the cover URL is not completed here; zero falls back to the preformatted
            // string.
            if(info.publishTime!=0) {
                submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime));
            }else {
                submitTimeView.setText(info.publishTimeStr);
            }
            titleView.setText(info.title);
            playedCountView.setText(info.playCount+"");
            commentView.setText(info.commentCount+"");
            timerView.bindAudio(info, AudioPlayer.getInstance());
            // The whole row opens the detail screen, while a tap on the author name opens the
            // profile instead.
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Navigator.openAudioDetails(activity, info.id);
                }
            });
            praiseView.bindAudio(info, activity);
        }
    }


}
