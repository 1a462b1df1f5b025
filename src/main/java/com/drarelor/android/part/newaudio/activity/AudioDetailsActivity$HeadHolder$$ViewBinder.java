/*
 * Fills HeadHolder's five header fields. bind resolves each required id under the source and casts
 * it to the field's type, and unbind nulls all five again.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.PlayBarView;

public class AudioDetailsActivity$HeadHolder$$ViewBinder<T extends AudioDetailsActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // HeadHolder passes its inflated head layout as the source, so these ids are searched only
    // within that header, not in the activity's content view.
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    view = finder.findRequiredView(source, R.id.playbar, "field 'playbar'");
    target.playbar = finder.castView(view, R.id.playbar, "field 'playbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  /**
   * Only drops the holder's references; the header view itself stays attached to llContainer.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.btnBuy = null;
    target.rlBtn = null;
    target.playbar = null;
    target.tvMoney = null;
  }
}
