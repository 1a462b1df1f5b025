/*
 * Fills one recommended-counselor row from an AudioHomeInfo.RecommendCounselorBean.ItemsBean. It
 * sets the avatar, name, title and play count, then passes the row view to
 * Navigator.bindChatClick.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

public class HomeItemConsultantHolder extends ItemViewHolder<AudioHomeInfo.RecommendCounselorBean.ItemsBean> {

    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_play_count)
    TextView tvPlayCount;

    public HomeItemConsultantHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, AudioHomeInfo.RecommendCounselorBean.ItemsBean obj, int position, boolean selected, int state) {
        // obj is dereferenced without a check, so a null item throws here. The avatar string is
        // parsed into a Uri for the Fresco SimpleDraweeView to load.
        ivCover.setImageURI(Uri.parse(obj.avatar));
        tvName.setText(obj.name);
        tvDesc.setText(obj.userTitle);
        tvPlayCount.setText(obj.playCount);
        // showRole and id are turned into strings by concatenation with an empty string before
        // they are handed over along with the whole item view.
        Navigator.bindChatClick(activity, obj.showRole + "", obj.id + "", itemView);
    }
}
