/*
 * A like label with a count for one audio item. bindAudio fills it from the AudioDetailInfo, and
 * the count text's selected state marks whether the item is praised. A tap that passes the login
 * and network check sends a praise request. On success the view sets praised, raises the count by
 * one and writes both into the AudioDetailInfo. It then swaps the listener for one that only shows
 * a toast.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

public class AudioPraiseView extends BaseCustomView {

    private TextView praiseCountText;
    private int praiseCount;
    private int audioId;
    private boolean praised;
    private Activity activity;

    public AudioPraiseView(Context context) {
        this(context, null);
    }

    public AudioPraiseView(Context context, AttributeSet attrs) {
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
                R.layout.view_praise_article, null);
        praiseCountText = (TextView) container.findViewById(R.id.tv_praise);
    }

    /**
     * Any non-zero isPraise counts as praised.
     */
    public void bindAudio(final AudioDetailInfo audio, Activity activity) {
        this.audioId = audio.id;
        this.activity = activity;
        if (audio.praiseCount != 0) {
            this.praiseCount = audio.praiseCount;
            this.praiseCountText.setText("" + praiseCount);
        } else {
            // Resets the count so a value left from a previously bound item is not carried into
            // the next increment: with 5 left over and a new item at 0, a success would otherwise
            // show 6.
            praiseCount = 0;
            praiseCountText.setText("" + 0);
        }
        if (audio.isPraise == 0) {
            this.praised = false;
            this.container.setClickable(true);
            praiseCountText.setSelected(false);
            // Clicking stays enabled while a request is in flight; sendPraise's guard relies on
            // praised, which is set only in onSuccess.
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Navigator.checkLoginAndNetwork(AudioPraiseView.this.activity)) {
                        sendPraise(audioId, audio);
                    }
                }
            });
        } else {
            this.praised = true;
            praiseCountText.setSelected(true);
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
     * The request carries the audio id and the session token; the activity name is logged and
     * passed as the second argument of NetFacade.request.
     */
    private void sendPraise(int id, final AudioDetailInfo audio) {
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
                            audio.isPraise = 1;
                            praised = true;
                            praiseCountText.setSelected(true);
                            // The count is raised locally, not read from the response: 7 becomes 8
                            // in both the field and audio.praiseCount.
                            praiseCount = praiseCount + 1;
                            audio.praiseCount = praiseCount;
                            praiseCountText.setText(praiseCount + "");
                            container.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ToastUtils.show("您已经赞过了");
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            // On failure nothing changes, so the same listener lets the user tap
                            // again.
                            ToastUtils.show("点赞失败,请重试");
                            super.onError(error);
                        }
                    });
        }
    }

    /**
     * Returns the text between the last '.' and the '@' of the activity's toString(). It throws if
     * activity is null or the string has no '@' after the last '.'.
     */
    private String getRunningActivityName() {
        String contextString = activity.toString();
        return contextString.substring(contextString.lastIndexOf(".") + 1,
                contextString.indexOf("@"));
    }

}
