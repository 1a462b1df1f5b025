/*
 * Connects a NormalUserOrderHolder's view fields to the views of an inflated row and disconnects
 * them again. bind looks up each field's view by id in source and casts it to the field's type.
 * unbind sets the same fields back to null.
 */
package com.drarelor.android.part.pay.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.android.part.pay.AudioPlayButton;

public class NormalUserOrderHolder$$ViewBinder<T extends NormalUserOrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivOrderAvatar = (UserIdentityAvatarView) finder.castView((View) finder.findRequiredView(source, R.id.iv_order_avatar, "field 'ivOrderAvatar'"), R.id.iv_order_avatar, "field 'ivOrderAvatar'");
        // Field names do not follow the ids here: tvOrderTitle reads tv_order_name and tvUserName
        // reads tv_order_type. This matches the @Bind annotations in NormalUserOrderHolder, so
        // renaming an id requires changing both places.
        target.tvOrderTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderTitle'"), R.id.tv_order_name, "field 'tvOrderTitle'");
        target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_type, "field 'tvUserName'"), R.id.tv_order_type, "field 'tvUserName'");
        target.tvOrderMoneyValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_moneyValue, "field 'tvOrderMoneyValue'"), R.id.tv_order_moneyValue, "field 'tvOrderMoneyValue'");
        target.tvOrderTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvGoPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay'"), R.id.tv_go_pay, "field 'tvGoPay'");
        target.tvOrderState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'"), R.id.tv_order_state, "field 'tvOrderState'");
        target.llToDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_to_detail, "field 'llToDetail'"), R.id.ll_to_detail, "field 'llToDetail'");
        // This must be an AudioPlayButton in the layout; the holder swaps it with tvGoPay for
        // finished orders that carry audio.
        target.btOrderPlay = (AudioPlayButton) finder.castView((View) finder.findRequiredView(source, R.id.bt_order_play, "field 'btOrderPlay'"), R.id.bt_order_play, "field 'btOrderPlay'");
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.ivConsultationCover = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivConsultationCover'"), R.id.iv_cover, "field 'ivConsultationCover'");
        target.rlPic = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic'"), R.id.rl_pic, "field 'rlPic'");
        target.ivType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type, "field 'ivType'");
        target.tvOrderMoneyValue2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_moneyValue2, "field 'tvOrderMoneyValue2'"), R.id.tv_order_moneyValue2, "field 'tvOrderMoneyValue2'");
    }

    @Override
    public void unbind(T target) {
        target.ivOrderAvatar = null;
        target.tvOrderTitle = null;
        target.tvUserName = null;
        target.tvOrderMoneyValue = null;
        target.tvOrderTime = null;
        target.tvGoPay = null;
        target.tvOrderState = null;
        target.llToDetail = null;
        target.btOrderPlay = null;
        target.tvType = null;
        target.ivConsultationCover = null;
        target.rlPic = null;
        target.ivType = null;
        target.tvOrderMoneyValue2 = null;
    }
}
