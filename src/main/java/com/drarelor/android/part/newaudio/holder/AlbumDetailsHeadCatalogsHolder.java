/*
 * Fills one row of an album's catalog list from an ItemListBean and routes taps on that row to the
 * matching detail screen. bindWithState uses item.type to pick which of three cover views to show
 * and what the type and action labels say. For audio only, it then replaces the action label with
 * a price block. Audio rows with a playable url get an AudioDetailInfo built from the item plus
 * the constructor's nickname, which is handed to the shared AudioPlayer through the play-disk
 * view. The row's click listener is replaced on every bind and switches on the same type codes.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioAlbumDetailsInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.AudioPlayDiskView;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class AlbumDetailsHeadCatalogsHolder extends ItemViewHolder<AudioAlbumDetailsInfo.ItemListBean> {

    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.iv_no_play_cover)
    SimpleDraweeView ivNoPlayCover;
    @Bind(R.id.iv_play_cover)
    AudioPlayDiskView ivPlayCover;
    @Bind(R.id.iv_square_cover)
    SimpleDraweeView ivSquareCover;
    @Bind(R.id.tv_category_title)
    TextView tvCategoryTitle;
    @Bind(R.id.tv_category_type)
    TextView tvCategoryType;
    @Bind(R.id.tv_can_type)
    TextView tvCanType;
    @Bind(R.id.tv_audio_all_price)
    TextView tvAudioAllPrice;
    @Bind(R.id.tv_audio_discount_price)
    TextView tvAudioDiscountPrice;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;
    @Bind(R.id.tv_name)
    TextView tvName;
    /**
     * Supplied by whoever creates the holder and used as the author nickname of audio handed to
     * the player. The row's visible name comes from item.nickname instead.
     */
    private String nickname;

    public AlbumDetailsHeadCatalogsHolder(View itemView, String nickname) {
        super(itemView);
        this.nickname = nickname;
    }

    @Override
    public void bindWithState(final Activity activity, final AudioAlbumDetailsInfo.ItemListBean item, int position, boolean isSelected, int mMode) {
        super.bindWithState(activity, item, position, isSelected, mMode);

        // The divider above a row is hidden only for the first row, so the list does not start
        // with a line.
        if (position == 0) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }

        tvCategoryTitle.setText(item.name);
        // Both labels start empty, so a type outside 1, 3, 4 and 5 clears any text left by a
        // recycled row. The switch has no default, so such a type leaves cover and price
        // visibility as the previous binding set them.
        String tvTypeStr = "";
        String tvCanTypeStr = "";
        switch (item.type) {
            // Product rows show the square cover and the action label, with no price.
            case 1:
                //商品  图片+销售
                tvCanType.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
                ivSquareCover.setVisibility(View.VISIBLE);
                ivSquareCover.setImageURI(ImageLoader2.getSquareCoverUri(item.coverUrl));
                ivPlayCover.setVisibility(View.GONE);
                ivNoPlayCover.setVisibility(View.GONE);
                tvCanTypeStr = "购买咨询";
                tvTypeStr = "咨询";
                break;
            case 3:
                //音频
                ivSquareCover.setVisibility(View.GONE);
                tvCanTypeStr = "付费听课";
                tvTypeStr = "微课";
                // with a url the playable disk is shown, otherwise a static cover
                if (item.url != null && !TextUtils.isEmpty(item.url)) {
                    ivNoPlayCover.setVisibility(View.GONE);
                    ivPlayCover.setVisibility(View.VISIBLE);
                    // The play disk needs an AudioDetailInfo, so one is assembled from the catalog
                    // item, with canListen set to true. This branch is reached only with a
                    // non-empty url.
                    AudioDetailInfo audioDetailInfo = new AudioDetailInfo();
                    audioDetailInfo.canListen = true;
                    audioDetailInfo.coverUrl = item.coverUrl;
                    audioDetailInfo.url = item.url;
                    audioDetailInfo.id = item.id;
                    audioDetailInfo.title = item.name;
                    audioDetailInfo.length = item.length;
                    AudioDetailInfo.UserEntity user = new AudioDetailInfo.UserEntity();
                    user.nickname = nickname;
                    audioDetailInfo.user = user;
                    ivPlayCover.bindAudio(audioDetailInfo, AudioPlayer.getInstance(), activity, false);

                } else {
                    ivNoPlayCover.setVisibility(View.VISIBLE);
                    ivPlayCover.setVisibility(View.GONE);
                    ivNoPlayCover.setImageURI(ImageLoader2.getCoverUri(item.coverUrl));
                }
                break;
            case 4:
                //测试
                tvCanType.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
                tvCanType.setVisibility(View.VISIBLE);
                // doneStatus 1 picks the report label and any other value the take-test label.
                // This is the same split the click handler uses to choose openTestReport or
                // openTestDetail.
                tvCanTypeStr = item.doneStatus == 1 ? "查看报告" : "去测试";
                ivSquareCover.setVisibility(View.VISIBLE);
                ivPlayCover.setVisibility(View.GONE);
                ivNoPlayCover.setVisibility(View.GONE);
                // Test rows load the square view from getCoverUrl parsed into a Uri, not from
                // getSquareCoverUri as product and article rows do.
                ivSquareCover.setImageURI(Uri.parse(ImageLoader2.getCoverUrl(item.coverUrl)));
                tvTypeStr = "测试";
                break;
            case 5:
                //文章
                tvCanType.setVisibility(View.VISIBLE);
                llPrice.setVisibility(View.GONE);
                ivSquareCover.setVisibility(View.VISIBLE);
                ivSquareCover.setImageURI(ImageLoader2.getSquareCoverUri(item.coverUrl));
                ivPlayCover.setVisibility(View.GONE);
                ivNoPlayCover.setVisibility(View.GONE);
                // tvCanType is shown a few lines up and hidden here, so article rows end with no
                // action label, and tvCanTypeStr stays empty.
                tvCanType.setVisibility(View.GONE);
                tvTypeStr = "文章";
                break;

        }
        tvCanType.setText(tvCanTypeStr);
        tvCategoryType.setText(tvTypeStr);
        // Runs after the switch so it overrides the label set for audio: the action label is
        // hidden and the price layout is shown. applyPriceStyle fills the full and discount price
        // views from buyStatus and the two prices. The other handled types hide llPrice inside the
        // switch.
        if (item.type == 3) {
            AudioShareHelper.applyPriceStyle(item.buyStatus, item.discountPrice, item.price, tvAudioAllPrice, tvAudioDiscountPrice, R.color.oriange);
            tvCanType.setVisibility(View.GONE);
            llPrice.setVisibility(View.VISIBLE);
        }
        tvName.setText(item.nickname);
        // A new listener is set on each bind, capturing this item, so a recycled row opens the
        // item it currently shows. Types other than 1, 3, 4 and 5 do nothing on tap.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.type) {
                    case 1:
                        Navigator.openProductDetail(activity, item.sourceId);
                        break;
                    case 3:
                        //音频
                        Navigator.openAudioDetails(activity, item.sourceId);
                        break;
                    case 4:
                        //测试
                        if (item.doneStatus == 1) {
                            // The test and article screens take the id as a String, so sourceId is
                            // concatenated with an empty string.
                            Navigator.openTestReport(activity, item.sourceId + "");
                        } else {
                            Navigator.openTestDetail(activity, item.sourceId + "");
                        }
                        break;
                    case 5:
                        //文章
                        Navigator.openArticleDetail(activity, "" + item.sourceId);
                        break;

                }

            }
        });
    }
}
