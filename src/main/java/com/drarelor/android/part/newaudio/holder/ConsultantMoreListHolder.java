/*
 * Fills a recommended consultant card with its background image, follower count, HTML description
 * and name, and makes the whole card open the consultant's user home. bindWithState runs the base
 * implementation first, then writes each view and replaces the card's click listener.
 */
package com.drarelor.android.part.newaudio.holder;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.ConsultantJson;
import com.drarelor.android.kit.utils.NavigationUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemViewHolder;

/**
 * 推荐 咨询师
 */
public class ConsultantMoreListHolder extends ItemViewHolder<ConsultantJson> {
    @Bind(R.id.consultant_iv_avatar)
    SimpleDraweeView consultantIvAvatar;//头像
    @Bind(R.id.consultant_tv_name)
    TextView consultantTvName;//主播 名称
    @Bind(R.id.consultant_tv_follow)
    TextView consultantTvFollow;// 人关注
    @Bind(R.id.consultant_tv_desc)
    TextView consultantTvDesc;//主播描述

    public ConsultantMoreListHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindWithState(final Activity activity, final ConsultantJson consultant, int i, boolean isRecyclerViewReachEnd, int type) {
        super.bindWithState(activity, consultant, i, isRecyclerViewReachEnd, type);
        // The image request is sized to full screen width by 210 dp, which UiUtils.dp2px converts
        // to pixels.
        ImageUtils.loadImage(consultantIvAvatar, consultant.bgImg, BaseApplication.screenWidth, UiUtils.dp2px(210), true, true);
        consultantTvFollow.setText(consultant.fansCount + "人关注");
        // description is parsed as HTML, so tags in it render as styled text rather than showing
        // literally.
        consultantTvDesc.setText(Html.fromHtml(consultant.description));
        consultantTvName.setText(consultant.nickName);
        // A new listener on each bind keeps the tap tied to the consultant currently shown. uid
        // becomes text by concatenation.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              NavigationUtils.openUserHome(activity,consultant.uid+"");
            }
        });
    }
}
