/*
 * Holds one row of the audio history or draft list. The constructor caches child views from a row
 * view passed in by the caller. bindData fills them from an AudioPlayHistoryOrDraftJson and
 * attaches the shared AudioPlayer to the cover and timer views, and toggleDeleteState flips the
 * item's delete-confirm flag. The delete button's visibility and background come from two int
 * flags stored on the json item itself, so they carry over to a reused row as long as the list
 * keeps the same objects. Unlike the other holders here, it does not extend ItemBinder.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.AudioPlayHistoryOrDraftJson;
import com.drarelor.android.kit.event.ReadyFlag;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.view.AudioHistoryPlayView;
import com.drarelor.android.kit.view.AudioHistoryPlayingTimerView;

import de.greenrobot.event.EventBus;

public class AudioHistoryHolder {

    public TextView titleView;
    public TextView submitTimeView;
    public Button deleteButton;
    public Button secondaryButton;
    public ViewGroup itemView;

    AudioHistoryPlayView coverView;

    AudioHistoryPlayingTimerView timerView;

    LinearLayout contentLayout;
    int index;

    public AudioHistoryHolder(View view) {
        initViews(view);
    }

    public void initViews(View view) {
        itemView = (ViewGroup) view;
        coverView = (AudioHistoryPlayView) itemView.findViewById(R.id.iv_cover);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_audio_home_title);
        submitTimeView = (TextView) itemView.findViewById(R.id.tv_item_audio_draft_submittime);
        deleteButton = (Button) itemView.findViewById(R.id.btn_delete);
        timerView = (AudioHistoryPlayingTimerView) itemView.findViewById(R.id.tv_item_audio_home_time);
    }

    public void bindData(Activity activity, final AudioPlayHistoryOrDraftJson json) {
        if (json != null) {
            String coverUrl = json.coverUrl;
            // A cover without "http" is treated as relative and prefixed with the socket URL, so
            // "/img/a.png" becomes getSocketUrl() + "/img/a.png". The item is changed in place, so
            // later binds see the full URL and skip this step.
            if (!coverUrl.contains("http")) {
                //补全地址
                json.coverUrl = BaseApplication.getSocketUrl() + coverUrl;
            }
            // The cover and timer views share the single AudioPlayer instance, so both follow the
            // same playback.
            coverView.bindAudio(json, AudioPlayer.getInstance(), activity);
            timerView.bindAudio(json, AudioPlayer.getInstance());
            titleView.setText(json.title);
            submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(json.publishTime));
            // imageDeleteState 1 shows the delete button and 0 hides it; any other value leaves
            // the visibility set by an earlier binding.
            if (json.imageDeleteState == 1) {     //box 全部显示
                deleteButton.setVisibility(View.VISIBLE);
            } else if (json.imageDeleteState == 0) {
                deleteButton.setVisibility(View.GONE);
            }
            // clickDelete 1 gives the button the confirm background and 0 the normal delete
            // background; other values leave the background unchanged.
            if (json.clickDelete == 1) {
                deleteButton.setBackgroundResource(R.drawable.audio_delete_affirm);
            } else if (json.clickDelete == 0) {
                deleteButton.setBackgroundResource(R.drawable.audio_delete_click);
            }

        }
    }

    /**
     * Flips clickDelete between 0 and 1, leaving any other value as it is, and then sets the
     * background to match. In both states a sticky ReadyFlag(false) is posted on the default
     * EventBus, so a subscriber that registers later still receives the latest one.
     */
    public void toggleDeleteState(AudioPlayHistoryOrDraftJson json) {

        //启动 -> 再次取消  或 者已经是yes ->  变成no
        if (json.clickDelete == 0) {
            json.clickDelete = 1;
        } else if (json.clickDelete == 1) {
            json.clickDelete = 0;
        }
        //本质状态的改变在显示问题的改变

        if (json.clickDelete == 1) {
            EventBus.getDefault().postSticky(new ReadyFlag(false));
            deleteButton.setBackgroundResource(R.drawable.audio_delete_affirm);
        } else if (json.clickDelete == 0) {
            EventBus.getDefault().postSticky(new ReadyFlag(false));
            deleteButton.setBackgroundResource(R.drawable.audio_delete_click);
        }
    }
}
