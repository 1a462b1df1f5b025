/*
 * Binds an audio item into a home-list row. inflateView caches the disk, author, time, title,
 * count, praise and timer views, and onBind fills them from an AudioDetailInfo. The disk view and
 * the timer view are both bound to the single AudioPlayer instance, so they reflect the shared
 * player. Tapping the row opens the audio details by id and tapping the author opens the profile,
 * while praise is handed to the praise view.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.text.TextUtils;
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

public class AudioHomeHolder extends ItemBinder<AudioDetailInfo> {

    protected RelativeLayout coverLayout;
    protected TextView authorView;
    protected TextView submitTimeView;
    protected TextView titleView;
    protected TextView playedCountView;
    protected TextView commentCountView;
    protected AudioPraiseView praiseView;
    protected AudioListPlayingTimerView timerView;
    protected AudioPlayDiskView diskView;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_audio_home, null);
        diskView = (AudioPlayDiskView) rootView.findViewById(R.id.iv_cover);
        coverLayout = (RelativeLayout) rootView.findViewById(R.id.rl_audioitem_cover);
        authorView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_author);
        submitTimeView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_submittime);
        titleView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_title);
        playedCountView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_playedcount);
        commentCountView = (TextView) rootView.findViewById(R.id.tv_item_audio_home_comment);
        praiseView = (AudioPraiseView) rootView.findViewById(R.id.tv_item_audio_home_praise);
        timerView = (AudioListPlayingTimerView) rootView.findViewById(R.id.tv_item_audio_home_time);
    }

    @Override
    public void onBind(final Activity activity, final AudioDetailInfo info) {
        super.onBind(activity, info);
        if (info != null) {

            String coverUrl = info.coverUrl;
            // A cover without "http" is made absolute by prefixing the socket URL. The info is
            // changed in place, so a later bind of the same item skips this step.
            if (!coverUrl.contains("http")) {
                //补全地址
                info.coverUrl = BaseApplication.getSocketUrl() + coverUrl;
            }

            diskView.bindAudio(info, AudioPlayer.getInstance(), activity, false);
            if (info.user != null) {
                authorView.setText(info.user.nickname);
                authorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//跳转个人主页
                        Navigator.openUserProfile(activity, info.user.showRole + "", info.user.id + "");
                    }
                });
            } else {
                authorView.setText("匿名");
                // Clearing the listener stops a reused row from opening the previous item's
                // author.
                authorView.setOnClickListener(null);
            }
            // A publishTime of 0 means there is no numeric time, so publishTimeStr is used
            // instead; if that is empty too, the text from the previous binding stays.
            if (info.publishTime != 0L) {//创建时间
                // Inside MainActivity, publishTime is taken as seconds and scaled to milliseconds,
                // so 1500000000 becomes 1500000000000; any other host passes it unchanged.
                if (activity instanceof MainActivity) {
                    //当前是从主页进入
                    submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime * 1000L));
                } else {
                    submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime));
                }
            } else {
                if (!TextUtils.isEmpty(info.publishTimeStr)) {
                    submitTimeView.setText(info.publishTimeStr);
                }
            }
            UiUtils.setStatusText(titleView, info.title, info.hasRead);
            playedCountView.setText(info.playCount + "");
            commentCountView.setText(info.commentCount + "");
            timerView.bindAudio(info, AudioPlayer.getInstance());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before navigating, the row asks its parent not to intercept the rest of this
                    // touch sequence.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    Navigator.openAudioDetails(activity, info.id);
                }
            });

            praiseView.bindAudio(info, activity);
        }
    }
}
