/*
 * A like button with a count for one audio item. bindAudio sets the starting state from the
 * AudioDetailInfo and installs the click listener. The first tap that passes the login and network
 * check disables the container and posts a praise request. On success the view marks the item as
 * praised and raises the count by one. It also writes both values back into the same
 * AudioDetailInfo, so later rebinding of that object shows the praised state. On failure it shows
 * a toast and enables clicking again.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class AudioPlayingPraiseView extends BaseCustomView {

    private TextView praiseCountText;
    private int praiseCount;
    private int audioId;
    private boolean praised;
    private Activity activity;
    ImageView praiseIcon;

    public AudioPlayingPraiseView(Context context) {
        this(context, null);
    }

    public AudioPlayingPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void initChildViews() {
        this.container = (ViewGroup) View.inflate(UiUtils.getAppContext(),
                R.layout.view_praise_audio_playing, null);
        praiseCountText = (TextView) container.findViewById(R.id.tv_agreecount);
        praiseIcon = (ImageView) container.findViewById(R.id.iv_agree);
    }

    /**
     * Any isPraise value other than 0 is treated as already praised, and the listener then only
     * shows a toast.
     */
    public void bindAudio(final AudioDetailInfo audio, Activity activity) {
        this.audioId = audio.id;
        this.activity = activity;
        if (audio.praiseCount != 0) {
            this.praiseCount = audio.praiseCount;
            this.praiseCountText.setText("" + praiseCount);
        } else {
            praiseCountText.setText("" + 0);
        }

        if (audio.isPraise == 0) {
            this.praised = false;
            this.container.setClickable(true);
            praiseIcon.setSelected(false);
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking is disabled before the request so repeated taps cannot send
                    // duplicates; a failed login or network check leaves it on for the next tap.
                    if (Navigator.checkLoginAndNetwork(AudioPlayingPraiseView.this.activity)) {
                        container.setClickable(false);
                        sendPraise(audioId, audio);
                    }
                }
            });
        } else {
            this.praised = true;
            praiseIcon.setSelected(true);
            this.container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        ToastUtils.show("您已经赞过了");
                    }
                }
            });
        }
    }

    /**
     * The praised check stops a request once a success has been recorded. The request carries the
     * audio id and the session token, and the running activity's class name is logged and passed
     * as the request's second argument.
     */
    private void sendPraise(int id, final AudioDetailInfo ai) {
        if (praised) {
            ToastUtils.show("您已经赞过了");
        } else {
            Map<String, String> maps = new HashMap<>();
            maps.put("id", id + "");
            maps.put("session_id", UiUtils.getToken());
            String activityName = getRunningActivityName();
            com.j.prettylogger.Logger.log(activityName, new Object[0]);
            NetFacade.request("/api/voice/praise/v1.json", activityName, maps, true,
                    new ResultCallback() {
                        @Override
                        public void onSuccess(Object object, String extra) {
                            // Writes the new state into the shared AudioDetailInfo so other code
                            // holding this object sees it as praised.
                            ai.isPraise = 1;
                            praised = true;
                            praiseIcon.setSelected(true);
                            container.setClickable(true);
                            // The count is raised locally rather than read back from the server:
                            // 41 becomes 42, and that value goes into ai.praiseCount and the
                            // label.
                            praiseCount = praiseCount + 1;
                            ai.praiseCount = praiseCount;
                            praiseCountText.setText(praiseCount + "");
                            // After a success, taps only show the already-praised toast, without
                            // the login check.
                            container.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.show("您已经赞过了");
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);
                            ToastUtils.show("木有赞成功哦,再来一次");
                            // let the user try again
                            container.setClickable(true);
                        }
                    });

        }
    }

    /**
     * Takes the text between the last '.' and the '@' of Activity.toString(), for example
     * "com.example.ui.MainActivity@1a2b" gives "MainActivity". It requires a non-null activity and
     * an '@' after the last '.', or substring throws.
     */
    private String getRunningActivityName() {
        String contextString = activity.toString();
        return contextString.substring(contextString.lastIndexOf(".") + 1,
                contextString.indexOf("@"));
    }

}
