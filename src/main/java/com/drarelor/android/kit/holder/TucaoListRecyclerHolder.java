/*
 * Shows one TucaoDetailInfo in a list row: title, cover image, comment count, user name and
 * creation time. A click on the row opens the item's detail screen. The class extends
 * ItemViewHolder, whose bindWithState runs first, and contentView comes from that superclass.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.tucao.TucaoDetailInfo;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class TucaoListRecyclerHolder extends ItemViewHolder<TucaoDetailInfo> {

    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_count)
    TextView tvCount;

    public TucaoListRecyclerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity context, final TucaoDetailInfo info, int position, boolean isSelected, int style) {
        // The superclass bind runs before any of this row's own views are filled.
        super.bindWithState(context, info, position, isSelected, style);

        tvTitle.setText(info.name);
        // imgUrl is parsed as a uri and handed to the Fresco view to load.
        ivCover.setImageURI(Uri.parse(info.imgUrl));
        // A new listener is set on each bind, so a recycled row opens the item it currently shows.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openTucaoDetail(context,info.id,false);
            }
        });

        // The count is joined with a suffix; for example, a commentCount of 12 is shown as
        // "12次吐槽".
        tvCount.setText(info.commentCount + "次吐槽");
        // HTML is stripped from userName before it is displayed.
        tvName.setText(StringUtils.stripHtml(info.userName));
        tvTime.setText(DateTimeUtil.formatMinuteTimestamp(info.createTime));

    }

}
