/*
 * Binds one saved audio draft into a list row and handles taps on it. inflateView builds the row
 * from its layout and caches the child views, so it has to run before onBind, which fills those
 * views. onBind shows the draft's time and gives the draft and the shared AudioPlayer instance to
 * both the cover view and the timer view. It then installs a row click listener. That listener may
 * open the popup given to the constructor, and it always posts the selected draft as a sticky
 * EventBus event.
 */
package com.drarelor.android.kit.holder.audio;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.event.AudioDraftSelectedEvent;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioDraftPlayView;
import com.drarelor.android.kit.view.AudioDraftPlayingTimerView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import de.greenrobot.event.EventBus;

public class AudioDraftHolder extends ItemBinder<AudioDraftDaoBean> {
    public TextView titleView;
    public TextView timeView;
    AudioDraftPlayingTimerView timerView;
    Button deleteButton;
    AudioDraftPlayView diskView;
    private String defaultId="-1";
    PopupWindow popup;
    private RelativeLayout coverLayout;
    /**
     * Leaves popup null, so a row tap only posts the selection event and never opens a popup.
     */
    public  AudioDraftHolder(){

    }
    public  AudioDraftHolder(PopupWindow popup){
        this.popup=popup;
    }
    @Override
    public void inflateView() {
        rootView= (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_audio_draft, null);
        titleView=(TextView)rootView.findViewById(R.id.tv_item_audio_home_title);
        timeView= (TextView) rootView.findViewById(R.id.tv_item_audio_draft_submittime);
        timerView= (AudioDraftPlayingTimerView) rootView.findViewById(R.id.tv_item_audio_home_time);
        deleteButton = (Button) rootView.findViewById(R.id.btn_delete);
        diskView= (AudioDraftPlayView) rootView.findViewById(R.id.iv_cover);


    }

    @Override
    public void onBind(final Activity activity, final AudioDraftDaoBean info) {
        if (info != null) {
            timeView.setText(info.time);
            // An empty or null title falls back to the draft's time, so the title line shows the
            // time instead of staying empty.
            if (TextUtils.isEmpty(info.title)){
                titleView.setText(info.time);
            }else {
                titleView.setText(info.title);
            }
            diskView.setDraft(info, AudioPlayer.getInstance(),activity);
            timerView.setDraft(info, AudioPlayer.getInstance());
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup opens only when one was supplied and is not already showing; a tap
                    // while it is visible skips this block but still posts the event below.
                    if(popup!=null&&!popup.isShowing()) {
                        // the draft currently being uploaded cannot be operated on again
                        String clickItemDbId = SharedPrefsHelper.getStringPref(activity, "clickItemDbId" + UiUtils.getSessionKey(), "");
                        if (clickItemDbId.equals(info.DBId)) {
                            ToastUtils.showToast("当前的录音正在上传当中,不能再次操作哦");
                        } else {
                            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                    // Posted on every tap whichever branch ran above, including the one that
                    // showed the toast; because it is sticky, a subscriber that registers later
                    // still receives the most recently selected draft.
                    EventBus.getDefault().postSticky(new AudioDraftSelectedEvent(info));
                }
            });
        }

    }

}
