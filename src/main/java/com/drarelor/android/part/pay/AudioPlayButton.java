/*
 * Custom view that plays or pauses one audio clip and mirrors its playback state from events on
 * the default EventBus. setPlayInfo stores the clip and picks one of two looks: a consultation
 * style that shows the remaining duration on the right, or a default style with a text label and a
 * start icon. A click pauses the AudioPlayer when it is playing this clip, and otherwise starts
 * this clip. Each event handler first compares the event's id field with the clip's audio id and
 * ignores events for other clips.
 */
package com.drarelor.android.part.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.PlayAudioInfo;
import com.drarelor.android.kit.event.CounterHolder;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.FlaggedCount;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;

import de.greenrobot.event.EventBus;

public class AudioPlayButton extends BaseCustomView {
    /**
     * Value of PlayAudioInfo.tag that selects the consultation style; any other tag gets the
     * default style.
     */
    private static final int TYPE_CONSULTATION = 1;

    @Bind(R.id.pb_play_loading)
    LinearLayout pbPlayLoading;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.tv_play)
    TextView tvPlay;
    @Bind(R.id.ll_play_info)
    LinearLayout llPlayInfo;
    @Bind(R.id.tv_right_play)
    TextView tvRightPlay;

    private Activity activity;//对应的activity

    private int audioId;//音频id
    private long audioLength;//音频长度
    private AudioPlayer playerManager;//播放控制器
    /**
     * Last playback position taken from a LowHighPair event; remaining time is audioLength minus
     * this value, and it starts at 0.
     */
    int lastPosition;

    private PlayAudioInfo playInfo;

    public AudioPlayButton(Context context) {
        super(context);
    }

    public AudioPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_audiopaly_button, null);
        ButterKnife.bind(this, container);
    }

    @Override
    protected void initData(Context context) {
        // The click reads playInfo, so setPlayInfo has to run before the first click. If no player
        // came with the info, the listener falls back to AudioPlayer.getInstance().
        container.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null == playerManager) {
                    playerManager = AudioPlayer.getInstance();
                }

                if (playerManager != null) {
                    Logger.log("manager.getState()" + playerManager.getPlayState());
                    // state 4 with the same audio: it is playing, so pause it
                    if (playerManager.getPlayState() == AudioPlayer.STATE_PLAYING && playInfo.audioId == playerManager.getCurrentId()) {
                        playerManager.pause();
                    } else {
                        // Any other state, or another clip playing, starts this clip from its
                        // server-prefixed URL.
                        playerManager.play(WebUtils.prefixWithServerUrl(playInfo.url), playInfo.audioId, playInfo.title,
                                playInfo.nickName, 11);
                    }
                }
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        // Sticky registration means the last posted player events reach the view as soon as it
        // registers; onAttachedToWindow registers again only if this one has not.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events reaching a view that has left the window; attaching
        // again registers it again.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * A null or empty name is ignored and the current label is kept.
     */
    public void setTvGoPay(String name) {
        if (!TextUtils.isEmpty(name)) {
            tvPlay.setText(name);
        }
    }

    /**
     * A null info is ignored and earlier state is kept. For the consultation style, info.activity
     * must be set, because its resources supply the text color.
     */
    public void setPlayInfo(PlayAudioInfo info) {
        if (info == null)
            return;
        activity = info.activity;
        audioId = info.audioId;
        playerManager = info.manager;
        playInfo = info;
        audioLength = info.audioLength;

        if (info.tag == TYPE_CONSULTATION) {
            tvPlay.setVisibility(View.GONE);
            tvRightPlay.setVisibility(View.VISIBLE);
            ivPlay.setImageResource(R.drawable.icon_consultation_board_paly);
            tvRightPlay.setText(DateTimeUtil.formatDurationColon(audioLength));
            container.setBackgroundResource(R.drawable.shape_wathet_ring60);
            tvRightPlay.setTextColor(activity.getResources().getColor(R.color.base));
        } else {
            tvPlay.setText("播放解读");
            ivPlay.setImageResource(R.drawable.icon_test_list_start);
        }
    }

    /**
     * pair.low carries the audio id and pair.high the position; the view updates only when the
     * position changes. The consultation style shows the remaining time while more than 800 is
     * left, then goes back to the full length. The default style shows the elapsed position with a
     * pause icon while more than 500 is left, then goes back to its default label. Example: length
     * 60000 at position 59600 leaves 400, so the consultation label shows the full length again.
     */
    public void onEventMainThread(LowHighPair pair) {
        if (playInfo == null || playInfo.audioId != pair.low)
            return;

        if (lastPosition != pair.high) {
            lastPosition = pair.high;
            long sub = audioLength - lastPosition;
            if (playInfo.tag == TYPE_CONSULTATION) {
                if (sub > 800) {
                    tvRightPlay.setText(DateTimeUtil.formatDurationColon(sub));
                } else {
                    tvRightPlay.setText(DateTimeUtil.formatDurationColon(audioLength));
                }
            } else {
                if (sub > 500) {
                    updatePlayState(DateTimeUtil.formatDurationColon(lastPosition), R.drawable.icon_test_list_pause);
                } else {
                    updatePlayState("播放解读", R.drawable.icon_test_list_start);
                }
            }
        }
    }

    private void updatePlayState(String play, int icon) {
        tvPlay.setText(play);
        ivPlay.setImageResource(icon);
    }

    /**
     * For this clip, the consultation style shows the remaining time only when more than 850 is
     * left and otherwise keeps its text; the default style goes back to its default label and
     * start icon.
     */
    public void onEventMainThread(CoordinatePair pair) {
        if (playInfo == null || playInfo.audioId != pair.audioId)
            return;

        if (playInfo.tag == TYPE_CONSULTATION) {
            long sub = audioLength - lastPosition;
            if (sub > 850) {
                tvRightPlay.setText(DateTimeUtil.formatDurationColon(sub));
            }
        } else {
            updatePlayState("播放解读", R.drawable.icon_test_list_start);
        }
    }

    /**
     * Only the default style reacts, switching to a fixed label with the pause icon; the
     * consultation style keeps its text.
     */
    public void onEventMainThread(ScoreHolder holder) {
        if (playInfo == null || playInfo.audioId != holder.score)
            return;

        if (playInfo.tag != TYPE_CONSULTATION) {
            updatePlayState("正在播放", R.drawable.icon_test_list_pause);
        }
    }

    /**
     * Same handling as the CoordinatePair handler, but keyed by holder.step.
     */
    public void onEventMainThread(StepHolder holder) {
        if (playInfo == null || playInfo.audioId != holder.step)
            return;

        if (playInfo.tag == TYPE_CONSULTATION) {
            long sub = audioLength - lastPosition;
            if (sub > 850) {
                tvRightPlay.setText(DateTimeUtil.formatDurationColon(sub));
            }
        } else {
            updatePlayState("播放解读", R.drawable.icon_test_list_start);
        }
    }

    /**
     * Same handling again, keyed by holder.counter.
     */
    public void onEventMainThread(CounterHolder holder) {
        if (playInfo == null || playInfo.audioId != holder.counter)
            return;

        if (playInfo.tag == TYPE_CONSULTATION) {
            long sub = audioLength - lastPosition;
            if (sub > 850) {
                tvRightPlay.setText(DateTimeUtil.formatDurationColon(sub));
            }
        } else {
            updatePlayState("播放解读", R.drawable.icon_test_list_start);
        }
    }

    /**
     * When flagged is true, the play info is swapped for the loading indicator; when it is false,
     * they swap back.
     */
    public void onEventMainThread(FlaggedCount flaggedItem) {
        if (playInfo == null || playInfo.audioId != flaggedItem.count)
            return;

        if (flaggedItem.flagged) {
            llPlayInfo.setVisibility(View.GONE);
            pbPlayLoading.setVisibility(View.VISIBLE);
        } else {
            llPlayInfo.setVisibility(View.VISIBLE);
            pbPlayLoading.setVisibility(View.GONE);
        }
    }
}
