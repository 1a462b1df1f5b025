/*
 * Shows one recommended audio or video item in an album-details list and opens its detail screen,
 * or its author's profile, on tap. The view type given to the constructor fixes the spacing for
 * the life of the holder. bindWithState fills cover, title, author, icon, price and play count
 * from an AudioBaseInfo and re-registers both click listeners on every bind.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioBaseInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class AlbumDetailsRecommendAudioHolder extends ItemViewHolder<AudioBaseInfo> {

    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_author)
    TextView tvAuthor;
    @Bind(R.id.tv_play_count)
    TextView tvPlayCount;
    @Bind(R.id.tv_item_audio_pay_money)
    TextView tvItemAudioPayMoney;
    @Bind(R.id.tv_free_play)
    TextView tvFreePlay;
    @Bind(R.id.rl_author_info)
    RelativeLayout rlAuthorInfo;
    @Bind(R.id.rl_content)
    RelativeLayout rlContent;
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.iv_type)
    ImageView imageView;
    /**
     * Fixed per holder at construction, and only the value 10 changes layout. The padding and
     * divider params set in bind therefore never need undoing for other types.
     */
    private int mViewType;

    public AlbumDetailsRecommendAudioHolder(View itemView, int mViewType) {
        super(itemView);
        this.mViewType = mViewType;
    }

    @Override
    public void bindWithState(final Activity activity, final AudioBaseInfo audioBaseInfo, int position, boolean isSelected, int mMode) {
        super.bindWithState(activity, audioBaseInfo, position, isSelected, mMode);
        // view type 10 gets extra top spacing and a thin divider
        if (mViewType == 10) {
            rlContent.setPadding(0, UiUtils.dp2px(15), 0, 0);
            // The divider is 0.5 dp high via dp2pxDouble, full width, with 15 dp above and none
            // below. rlContent also gets 15 dp of top padding.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.dp2pxDouble(0.5));
            params.bottomMargin = 0;
            params.topMargin = UiUtils.dp2px(15);
            viewLine.setLayoutParams(params);
        }

        ivCover.setImageURI(ImageLoader2.getCoverUri(audioBaseInfo.coverUrl));
        // name wins when non-empty, otherwise title is used, so an item carrying only a title
        // still shows one. The author below falls back from counselor to nickname the same way.
        String title = TextUtils.isEmpty(audioBaseInfo.name) ? audioBaseInfo.title : audioBaseInfo.name;
        tvTitle.setText(title);
        String author = TextUtils.isEmpty(audioBaseInfo.counselor) ? audioBaseInfo.nickname : audioBaseInfo.counselor;
        // Items whose type equals AudioDetailInfo.TYPE_VIDEO get the film icon, and every other
        // type gets the music icon.
        if (audioBaseInfo.type == AudioDetailInfo.TYPE_VIDEO) {
            imageView.setImageResource(R.drawable.film);
        } else {
            imageView.setImageResource(R.drawable.music);
        }
        viewLine.setVisibility(View.VISIBLE);

        tvAuthor.setText(author);
        tvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showRole and uid are turned into Strings for openUserProfile. The author label
                // has its own listener, so tapping it opens the profile rather than the audio.
                Navigator.openUserProfile(activity, audioBaseInfo.showRole + "", audioBaseInfo.uid + "");
            }
        });

        // Fills the pay-money and free-play views from buyStatus and the two prices, highlighting
        // with R.color.oriange.
        AudioShareHelper.applyPriceStyle(audioBaseInfo.buyStatus, audioBaseInfo.discountPrice, audioBaseInfo.price, tvItemAudioPayMoney, tvFreePlay, R.color.oriange);
        // Concatenation turns playCount into text, because an int passed straight to
        // TextView.setText would be read as a string resource id.
        tvPlayCount.setText(audioBaseInfo.playCount + "");
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openAudioDetails(activity, audioBaseInfo.id);
            }
        });
    }
}
