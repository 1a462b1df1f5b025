/*
 * Binds and clears the footer holder's views inside the footer layout, finding each view by id and
 * then casting it to the field's type; a missing id or a wrong widget type throws during bind.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.part.pay.AudioPlayButton;

public class TestOrderDetailActivity$FootHolder$$ViewBinder<T extends TestOrderDetailActivity.FootHolder>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Several fields use ids with different names: tvRight is the tv_go_pay view, tvLeft is
   * tv_cancle and tvConsultation is tv_voucher, so search the layout by id, not by field name.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T holder, Object source)
  {
    holder.tvRight = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvRight'"), R.id.tv_go_pay, "field 'tvRight'"));
    // The view must be the app's AudioPlayButton, because the holder hands it play info.
    holder.btPlay = ((AudioPlayButton)finder.castView((View)finder.findRequiredView(source, R.id.bt_order_play, "field 'btPlay'"), R.id.bt_order_play, "field 'btPlay'"));
    holder.flPay = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_pay, "field 'flPay'"), R.id.fl_pay, "field 'flPay'"));
    holder.tvLeft = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_cancle, "field 'tvLeft'"), R.id.tv_cancle, "field 'tvLeft'"));
    holder.rlBottomTab = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_bottom_tab, "field 'rlBottomTab'"), R.id.rl_bottom_tab, "field 'rlBottomTab'"));
    holder.tvGrey = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_grey, "field 'tvGrey'"), R.id.tv_grey, "field 'tvGrey'"));
    holder.tvConsultation = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_voucher, "field 'tvConsultation'"), R.id.tv_voucher, "field 'tvConsultation'"));
    holder.rlOrderState = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_order_state, "field 'rlOrderState'"), R.id.rl_order_state, "field 'rlOrderState'"));
  }
  
  /**
   * Only the field references are dropped; listeners the holder attached in onBind stay on the
   * views.
   */
  @Override
  public void unbind(T holder)
  {
    holder.tvRight = null;
    holder.btPlay = null;
    holder.flPay = null;
    holder.tvLeft = null;
    holder.rlBottomTab = null;
    holder.tvGrey = null;
    holder.tvConsultation = null;
    holder.rlOrderState = null;
  }
}
