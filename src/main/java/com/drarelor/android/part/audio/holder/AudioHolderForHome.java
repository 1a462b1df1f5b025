/*
 * Fills one home-list audio row from an AudioDetailInfo and wires its clicks. The view fields are
 * injected through the Bind annotations by the matching ViewBinder, and bindData then writes
 * cover, author, publish time, price, title and play count into them. The payMode flag, fixed at
 * construction, decides whether the item goes through AudioInfoFormatter or is simply marked
 * listenable.
 */
package com.drarelor.android.part.audio.holder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.drarelor.android.R;
import com.drarelor.android.adapter.base.ViewHolder;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.android.part.audio.AudioInfoFormatter;

public class AudioHolderForHome extends ViewHolder<AudioDetailInfo> {


    @Bind(R.id.rb_select)
    View rbSelect;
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
    @Bind(R.id.tv_item_audio_paymoney)
    TextView tvItemAudioPaymoney;
    @Bind(R.id.tv_free_play)
    TextView tvFreePlay;
    /**
     * Only the two-argument constructor sets this; the other constructors leave it false.
     */
    private boolean payMode;

    public AudioHolderForHome(Activity activity) {
        super(activity);
    }


    public AudioHolderForHome() {

    }

    public AudioHolderForHome(final Activity activity, boolean payMode) {
        this(activity);
        this.payMode = payMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_audio_pay;
    }

    @Override
    public void bindData(final Activity activity, final AudioDetailInfo audio) {
        // A null item returns without touching any view.
        if (audio != null) {
            if (payMode) {
                AudioInfoFormatter.formatAudioInfo(audio);
            } else {
                audio.canListen = true;
            }

            // Any coverUrl not containing "http" is treated as a relative path and prefixed with
            // the socket base URL, so "/c/1.png" becomes base + "/c/1.png". The result is written
            // back into the audio object, and coverUrl must be non-null here.
            if (!audio.coverUrl.contains("http")) {
                audio.coverUrl = BaseApplication.getSocketUrl() + audio.coverUrl;
            }
            // The cover view is bound to the shared AudioPlayer instance, so all rows use that
            // single player.
            ivCover.bindAudio(audio, AudioPlayer.getInstance(), activity, false);

            if (audio.user != null) {
                tvItemAudioHomeAuthor.setText(audio.user.nickname);
                tvItemAudioHomeAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads audio.user at click time; showRole and id are turned into strings
                        // with + "" before being passed on.
                        Navigator.openUserProfile(activity, audio.user.showRole + "", audio.user.id + "");

                    }
                });
            } else {
                // With no user, the earlier click listener on this view is cleared, so a
                // recycled holder opens no profile.
                tvItemAudioHomeAuthor.setText("匿名");
                tvItemAudioHomeAuthor.setOnClickListener(null);
            }

            tvItemAudioHomeSubmittime.setText(DateTimeUtil.formatMinuteTimestamp(audio.publishTime));

            // AudioShareHelper sets both the price text and the free-play label from buy status,
            // discount price and price, using R.color.oriange as the color.
            AudioShareHelper.applyPriceStyle(audio.buyStatus, audio.discountPrice, audio.price, tvItemAudioPaymoney, tvFreePlay, R.color.oriange);

            UiUtils.setStatusText(tvItemAudioHomeTitle,audio.title,audio.hasRead);
            tvItemAudioHomePlayedcount.setText(audio.playCount + "");

            // A new listener replaces the previous one on each bind, so a recycled row opens the
            // details of the audio it currently shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.openAudioDetails(activity, audio.id);
                }
            });
        }
    }
}
