/*
 * Fills a consultant item from a ConsultantJson: avatar, nickname, skill text and a follower line.
 * inflateView builds rootView from the item layout with no parent. onBind calls the base first and
 * then writes the four views.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.ConsultantJson;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

/**
 * 咨询更多 Item
 */
public class AudioMoreConsultantHolder extends ItemBinder<ConsultantJson> {
    @Bind(R.id.iv_cover)
    SimpleDraweeView ivCover;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.tv_follow)
    TextView tvFollow;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getContext(), R.layout.view_new_audio_more_consultant, null);
    }

    @Override
    public void onBind(Activity activity, ConsultantJson data) {
        super.onBind(activity, data);
        // Uri.parse throws on a null string, so data.avatar must be set.
        ivCover.setImageURI(Uri.parse(data.avatar));
        tvName.setText(data.nickName);
        tvDesc.setText(data.skill);
        // The label is built from answerCount, so 12 gives "12人关注".
        tvFollow.setText(data.answerCount + "人关注");
    }
}
