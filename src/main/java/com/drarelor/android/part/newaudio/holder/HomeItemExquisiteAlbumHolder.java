/*
 * Shows one album cell from an AlbumItemInfo: cover, name, lecturer name, play count or price, and
 * one of two divider views. The mode fixed at construction picks which divider shows and whether
 * the cell shows a price or the play count. Every bind also resets the cell's click listener to
 * open that album's details.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AlbumItemInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class HomeItemExquisiteAlbumHolder extends ItemViewHolder<AlbumItemInfo> {

    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.view_line2)
    View viewLine2;
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_consultant_name)
    TextView tvConsultantName;
    @Bind(R.id.tv_play_count)
    TextView tvPlayCount;
    @Bind(R.id.tv_price2)
    TextView tvPrice2;
    @Bind(R.id.tv_price)
    TextView tvPrice;

    /**
     * 布局模式  8：显示第一条分隔线  4：显示价格而不显示播放数
     */
    private int mode;

    /**
     * mode is set once here and read on every bind. A holder's layout variant cannot change after
     * creation.
     */
    public HomeItemExquisiteAlbumHolder(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
    }

    @Override
    public void bindWithState(final Activity activity, final AlbumItemInfo item, int position, boolean selected, int state) {
        super.bindWithState(activity, item, position, selected, state);
        // Only mode 8 shows viewLine. Every other mode, such as the 1 passed by
        // HomeExquisiteAlbumHolder, shows viewLine2 instead.
        if (mode == 8) {
            viewLine.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.GONE);
            viewLine2.setVisibility(View.VISIBLE);
        }

        // tvPrice is set to GONE in both branches, so tvPrice2 is the only price view that can
        // appear.
        if (mode == 4) {
            tvPrice.setVisibility(View.GONE);
            tvPrice2.setVisibility(View.VISIBLE);
            tvPlayCount.setVisibility(View.GONE);

            // The VISIBLE set just above is overridden here. A price above 0 shows the yuan sign
            // followed by the price. A price of 0 or below hides tvPrice2 too, so the cell then
            // shows neither a price nor a play count.
            if (item.price > 0) {
                tvPrice2.setVisibility(View.VISIBLE);
                tvPrice2.setText("￥" + item.price);
            } else {
                tvPrice2.setVisibility(View.GONE);
            }
        } else {
            tvPrice.setVisibility(View.GONE);
            tvPrice2.setVisibility(View.GONE);
            tvPlayCount.setVisibility(View.VISIBLE);
        }

        // ImageLoader2.getResizedUrl receives the cover URL and a 200 by 100 dp size converted to
        // pixels. The URL it returns is parsed into a Uri for the SimpleDraweeView.
        ivCover.setImageURI(Uri.parse(ImageLoader2.getResizedUrl(item.coverUrl, UiUtils.dp2px(200), UiUtils.dp2px(100), true, true)));
        tvDesc.setText(item.name);
        tvConsultantName.setText("主讲 " + item.nickname);
        // Prefixing an empty string forces the CharSequence overload of setText, whatever type
        // playCount has. A numeric count is therefore shown as digits and never treated as a
        // resource id.
        tvPlayCount.setText("" + item.playCount);

        // item is final and captured by the listener. Rebinding replaces the single listener, so a
        // click always opens the album bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openAlbumDetails(activity, item.id);
            }
        });
    }
}
