/*
 * Holds the child views of a paid-audio list row and fills them from an AudioDetailInfo. findViews
 * caches the children of the given row and returns the holder so lookup can be chained; the
 * constructor calls it when autoFind is true. bind first prepares the entry through
 * AudioInfoHelper and completes a relative cover URL. It then sets the author, time, price and
 * free labels, the title with its read state and the play count. A tap on the row opens the detail
 * screen.
 */
package com.drarelor.android.kit.holder.audio;

import android.app.Activity;
import android.graphics.Paint;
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
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.part.audio.AudioInfoHelper;

public class AudioPaidItemHolder {
    public ViewGroup itemView;
    TextView authorView;
    TextView submitTimeView;
    TextView titleView;
    TextView playedCountView;
    AudioPlayDiskView diskView;
    RelativeLayout coverLayout;
    private TextView paymoneyView;
    private TextView freeView;

    public AudioPaidItemHolder(View view, boolean autoFind) {
        if (autoFind && view != null)
            findViews(view);
    }

    /**
     * The cast requires the row to be a ViewGroup; any other view throws ClassCastException here.
     */
    public AudioPaidItemHolder findViews(View view) {
        this.itemView = (ViewGroup) view;
        diskView = (AudioPlayDiskView) itemView.findViewById(R.id.iv_cover);
        coverLayout = (RelativeLayout) itemView.findViewById(R.id.rl_audioitem_cover);
        authorView = (TextView) itemView.findViewById(R.id.tv_item_audio_home_author);
        submitTimeView = (TextView) itemView.findViewById(R.id.tv_item_audio_home_submittime);
        titleView = (TextView) itemView.findViewById(R.id.tv_item_audio_home_title);
        playedCountView = (TextView) itemView.findViewById(R.id.tv_item_audio_home_playedcount);
        paymoneyView = (TextView) itemView.findViewById(R.id.tv_item_audio_paymoney);
        freeView = (TextView) itemView.findViewById(R.id.tv_free_play);

        return this;
    }


    public void bind(final Activity activity, final AudioDetailInfo info) {
        if (info != null) {
            // Runs before the cover URL check and every later read, so any field it sets is seen
            // by the rest of bind.
            AudioInfoHelper.prepare(info);
            // Rewrites the model's own coverUrl; for example, "/a.jpg" becomes the socket URL
            // followed by "/a.jpg".
            if (!info.coverUrl.contains("http")) {
                info.coverUrl = BaseApplication.getSocketUrl() + info.coverUrl;
            }
            diskView.bindAudio(info, AudioPlayer.getInstance(), activity, false);
            // Unlike the plain holder, a missing user is allowed and shown as anonymous. The click
            // listener is cleared in that branch, so a recycled row drops the previous listener.
            if (info.user != null) {
                authorView.setText(info.user.nickname);
                authorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openUserProfile(activity, info.user.showRole + "", info.user.id + "");
                    }
                });
            } else {
                authorView.setText("匿名");
                authorView.setOnClickListener(null);
            }

            if (info.publishTime != 0) {
                // Inside MainActivity publishTime is multiplied by 1000 before formatting, so 90
                // becomes 90000; other activities format it unchanged.
                if (activity instanceof MainActivity) {
                    submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime * 1000));
                } else {
                    submitTimeView.setText(DateTimeUtil.formatMinuteTimestamp(info.publishTime));
                }
            } else {
                // When publishTimeStr is empty the view keeps whatever text it already had.
                if (!TextUtils.isEmpty(info.publishTimeStr))
                    submitTimeView.setText(info.publishTimeStr);
            }
            // There are three cases. A price with free time left shows the struck-through price
            // and a limited-time free label. A price with no free time hides paymoneyView and
            // shows the price in freeView. A price of zero or less shows a gray free label. For
            // example, price 9 with freeRemainTime 30 takes the first branch and shows "￥9" struck
            // through.
            if (info.price > 0) {
                if (info.freeRemainTime > 0) {
                    paymoneyView.setVisibility(View.VISIBLE);
                    paymoneyView.setTextColor(UiUtils.getColor(R.color.oriange));
                    paymoneyView.setText("￥" + info.price);
                    // Anti-aliasing is set together with the strike flag because setFlags replaces
                    // every paint flag at once.
                    paymoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
                    freeView.setText("限时免费听");
                    freeView.setTextColor(UiUtils.getColor(R.color.oriange));
                } else {
                    // The strike flag must be reset on every branch, because the Paint is shared
                    // with whatever was bound to this recycled view before. Setting the flags to 0
                    // also drops anti-aliasing. freeView shows the price in this branch.
                    paymoneyView.getPaint().setFlags(0); //中划线
                    paymoneyView.setVisibility(View.GONE);
                    freeView.setTextColor(UiUtils.getColor(R.color.oriange));
                    freeView.setText("￥" + info.price);
                    // paymoneyView gets the price text even though it is hidden, so its text
                    // matches the current entry.
                    paymoneyView.setText("￥" + info.price);
                }
            } else {
                paymoneyView.getPaint().setFlags(0); //中划线
                paymoneyView.setVisibility(View.GONE);
                freeView.setText("免费听");
                freeView.setTextColor(UiUtils.getColor(R.color.gray));
            }
            // The title is styled through UiUtils according to whether the entry has already been
            // read.
            UiUtils.setStatusText(titleView, info.title, info.hasRead);
            playedCountView.setText(info.playCount + "");
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Navigator.openAudioDetails(activity, info.id);
                }
            });
        }
    }


}
