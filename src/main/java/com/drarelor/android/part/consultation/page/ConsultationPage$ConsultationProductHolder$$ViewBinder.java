/*
 * Fills the four product-card fields of ConsultationPage.ConsultationProductHolder from required
 * views found under the source by id. These are the cover image, title, fee and buyer count, and
 * each view is cast to the field's type. The target type names the inner class, so this binder
 * applies only to that holder.
 */
package com.drarelor.android.part.consultation.page;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class ConsultationPage$ConsultationProductHolder$$ViewBinder<T extends ConsultationPage.ConsultationProductHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tv_buyers_count, "field 'tvBuyersCount'");
    target.tvBuyersCount = finder.castView(view, R.id.tv_buyers_count, "field 'tvBuyersCount'");
  }

  /**
   * Clearing all four fields lets the card views be released once the holder is unbound.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvFee = null;
    target.tvBuyersCount = null;
  }
}
