/*
 * Binds one published audio entry into a home-list row. inflateView inflates the row layout and
 * caches its child views, and it must run before onBind, which fills them from an AudioDetailInfo.
 * onBind completes a relative cover URL and gives the entry and the shared AudioPlayer instance to
 * the cover and timer views. It fills the author, time, title and counters, and wires taps to the
 * author's profile and to the entry's detail screen. The praise view receives the entry last.
 */
package com.drarelor.android.kit.holder.audio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioListPlayingTimerView;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.kit.view.AudioPraiseView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class AudioHomeItemHolder extends ItemBinder<AudioDetailInfo>{
    TextView authorView;
    TextView submitTimeView;
    TextView titleView;
    TextView playedCountView;
    TextView commentView;
    AudioPraiseView praiseView;
    AudioPlayDiskView diskView;
    RelativeLayout coverLayout;
    AudioListPlayingTimerView timerView;
    @Override
    public void onBind(final Activity activity, final AudioDetailInfo info) {
        // info.coverUrl and info.user are dereferenced without checks, so both must be non-null
        // whenever info is.
        if(info !=null) {
            // The prefix is written back into the model object itself; for example, a coverUrl of
            // "/a.jpg" becomes the socket URL followed by "/a.jpg" before the cover view reads it.
            if (!info.coverUrl.contains("http")) {
                info.coverUrl = BaseApplication.getSocketUrl() + info.coverUrl;
            }
            diskView.bindAudio(info,AudioPlayer.getInstance(),activity,false);
            authorView.setText(info.user.nickname);
            authorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openUserProfile(activity, info.user.showRole+"",info.user.id+"");

                }
            });

            // A zero publishTime means no numeric timestamp, so the preformatted publishTimeStr is
            // shown instead.
            if(info.publishTime!=0) {
                // Inside MainActivity the value is multiplied by 1000 before formatting, so 90
                // becomes 90000; any other activity passes it through unchanged.
                if (activity instanceof MainActivity) {
                    submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime * 1000));
                } else {
                    submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime));
                }
            }else {
                submitTimeView.setText(info.publishTimeStr);
            }
            titleView.setText(info.title);
            // Counts are turned into strings by concatenation because setText with an int would be
            // read as a string resource id.
            playedCountView.setText(info.playCount+"");
            commentView.setText(info.commentCount+"");
            timerView.bindAudio(info,AudioPlayer.getInstance());

            rootView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Asks the parent not to intercept touch events for the rest of this gesture,
                    // then opens the detail screen for this entry's id.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    Navigator.openAudioDetails(activity, info.id);
                }
            });
            praiseView.bindAudio(info, activity);
        }
    }

    @Override
    public void inflateView() {
        rootView= (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_audio_home, null);
        diskView= (AudioPlayDiskView) rootView.findViewById(R.id.iv_cover);
        coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_audioitem_cover);
        authorView =(TextView)rootView.findViewById(R.id.tv_item_audio_home_author);
        submitTimeView =(TextView)rootView.findViewById(R.id.tv_item_audio_home_submittime);
        titleView =(TextView)rootView.findViewById(R.id.tv_item_audio_home_title);
        playedCountView =(TextView)rootView.findViewById(R.id.tv_item_audio_home_playedcount);
        commentView =(TextView)rootView.findViewById(R.id.tv_item_audio_home_comment);
        praiseView =(AudioPraiseView)rootView.findViewById(R.id.tv_item_audio_home_praise);
        timerView =(AudioListPlayingTimerView) rootView.findViewById(R.id.tv_item_audio_home_time);
    }
}
