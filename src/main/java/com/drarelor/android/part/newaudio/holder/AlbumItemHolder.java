/*
 * Fills one album row from an AlbumItemInfo with its title, cover image, description, play count,
 * author nickname and price views, then makes the whole row open the album's detail screen. The
 * views come from the fields that AlbumItemHolder$$ViewBinder fills. bindWithState calls the
 * parent's version before writing its own values.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AlbumItemInfo;
import com.drarelor.android.kit.util.AudioShareHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class AlbumItemHolder extends ItemViewHolder<AlbumItemInfo> {


    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_author)
    TextView tvAuthor;

    @Bind(R.id.tv_desc)
    TextView tvDesc;

    @Bind(R.id.rl_author_info)
    RelativeLayout rlAuthorInfo;

    @Bind(R.id.tv_play_count)
    TextView tvPlayCount;

    @Bind(R.id.tv_item_audio_pay_money)
    TextView tvItemAudioPayMoney;
    @Bind(R.id.tv_free_play)
    TextView tvFreePlay;


    public AlbumItemHolder(View view, int type) {
        super(view);
        // The root view is cast to ViewGroup and kept in the inherited contentView field, so the
        // row layout's root must be a ViewGroup or construction throws ClassCastException.
        contentView = (ViewGroup) view;
    }

    @Override
    public void bindWithState(final Activity activity, final AlbumItemInfo item, int position, boolean isLastInList, int pageState) {
        super.bindWithState(activity, item, position, isLastInList, pageState);
        tvTitle.setText(item.name);
        // ImageLoader2.getResizedUrl rewrites the cover URL using the pixel sizes of 100 and 63 dp
        // before it is parsed into a Uri for the drawee.
        String uri = ImageLoader2.getResizedUrl(item.coverUrl, UiUtils.dp2px(100),UiUtils.dp2px(63), true, true, 50);
        ivCover.setImageURI(Uri.parse(uri));
        tvDesc.setText(item.userTitle);
        // Concatenating with the empty string hands setText a CharSequence; a bare int there would
        // be looked up as a string resource ID.
        tvPlayCount.setText(""+item.playCount);
        tvAuthor.setText(item.nickname);

        //收费相关
        AudioShareHelper.applyPriceStyle(item.buyStatus,item.discountPrice,item.price,tvItemAudioPayMoney,tvFreePlay,R.color.oriange);

        // A view holds one click listener, so setting it on every bind replaces the previous one
        // and a tap always uses the id of the item bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openAlbumDetails(activity,item.id);
            }
        });
    }
}
