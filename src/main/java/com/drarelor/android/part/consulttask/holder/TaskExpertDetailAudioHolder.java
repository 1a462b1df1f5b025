/*
 * Fills one audio list row from an AudioInfo. It completes a relative cover address, shows the
 * author (or an anonymous label), publish time, title, and play and comment counts, and makes the
 * row open the audio detail page. It then builds a minimal AudioDetailInfo with only the id and
 * title and hands it to the cover, praise and timer views, with the cover and timer also given the
 * shared AudioPlayer instance. When audio is null nothing is set, so a reused row keeps its
 * previous contents.
 */
package com.drarelor.android.part.consulttask.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.consultation.ExpertTaskDetailInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioListPlayingTimerView;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.kit.view.AudioPraiseView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class TaskExpertDetailAudioHolder extends ItemBinder<ExpertTaskDetailInfo.AudioInfo> {


    @Bind(R.id.rb_select)
    RadioButton rbSelect;
    @Bind(R.id.iv_cover)
    AudioPlayDiskView ivCover;
    @Bind(R.id.rl_avatar)
    RelativeLayout rlAvatar;
    @Bind(R.id.tv_item_audio_home_title)
    TextView tvItemAudioHomeTitle;
    @Bind(R.id.tv_item_audio_home_author)
    TextView tvItemAudioHomeAuthor;
    @Bind(R.id.tv_item_audio_home_submittime)
    TextView tvItemAudioHomeSubmittime;
    @Bind(R.id.rl_author_info)
    RelativeLayout rlAuthorInfo;
    @Bind(R.id.tv_item_audio_home_playedcount)
    TextView tvItemAudioHomePlayedcount;
    @Bind(R.id.tv_item_audio_home_comment)
    TextView tvItemAudioHomeComment;
    @Bind(R.id.tv_item_audio_home_praise)
    AudioPraiseView tvItemAudioHomePraise;
    @Bind(R.id.tv_item_audio_home_time)
    AudioListPlayingTimerView tvItemAudioHomeTime;


    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_audio_home, null);
    }

    @Override
    public void onBind(final Activity activity, final ExpertTaskDetailInfo.AudioInfo audio) {
        super.onBind(activity, audio);

        //解析外部传进来的对象,填充数据
        if (audio != null) {
            //返回的地址是一个短地址,需要自己加上去
            if (!audio.coverUrl.contains("http")) {
                // This changes the passed object in place, and coverUrl must be non-null for the
                // contains check. An address such as covers/a.jpg gets the socket URL prepended.
                audio.coverUrl = BaseApplication.getSocketUrl() + audio.coverUrl;
            }
            // Without an author the name shows "匿名" and the profile click listener is cleared,
            // so a recycled row drops the listener from its previous bind.
            if (audio.user != null) {
                tvItemAudioHomeAuthor.setText(audio.user.nickname);
                tvItemAudioHomeAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // audio.user is read when the click happens, from the object captured at
                        // bind time.
                        Navigator.openUserProfile(activity, "" + audio.user.showRole, "" + audio.user.id);
                    }
                });
            } else {
                tvItemAudioHomeAuthor.setText("匿名");
                tvItemAudioHomeAuthor.setOnClickListener(null);
            }

            // Only under MainActivity is a non-zero publishTime multiplied by 1000 before
            // formatting, so 1500 becomes 1500000. A zero value is passed as is, which equals 0
            // times 1000 anyway.
            if(audio.publishTime!=0) {
                if(activity instanceof MainActivity){
                    tvItemAudioHomeSubmittime.setText(DateTimeUtil.formatMinuteTimestamp(audio.publishTime*1000));
                }else{
                    tvItemAudioHomeSubmittime.setText(DateTimeUtil.formatMinuteTimestamp(audio.publishTime));
                }

            }else{
                tvItemAudioHomeSubmittime.setText(DateTimeUtil.formatMinuteTimestamp(audio.publishTime));
            }

            tvItemAudioHomeTitle.setText(audio.title);
            tvItemAudioHomePlayedcount.setText(audio.playCount + "");
            tvItemAudioHomeComment.setText(audio.commentCount + "");


            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Asks the parent chain not to intercept the rest of this touch gesture before
                    // leaving for the detail page.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    Navigator.openAudioDetails(activity, audio.id);

                }
            });

            // A new object is built on each bind, carrying only id and title, and the three views
            // below share it.
            AudioDetailInfo audioDetailInfo = new AudioDetailInfo();
            audioDetailInfo.id = audio.id;
            audioDetailInfo.title = audio.title;
            // The cover and timer views both receive the AudioPlayer singleton, while the praise
            // view gets only the audio and the activity.
            ivCover.bindAudio(audioDetailInfo, AudioPlayer.getInstance(), activity, false);
            tvItemAudioHomePraise.bindAudio(audioDetailInfo, activity);
            tvItemAudioHomeTime.bindAudio(audioDetailInfo, AudioPlayer.getInstance());
        }

    }
}
