/*
 * Connects the product detail screen to its layout. bind finds each required view by id and casts
 * it into the matching activity field: cover image, name, price, sales count, description, share
 * title bar and scroll view. It also gives the buy button, the service row and the icon debouncing
 * click listeners. Each listener calls a no-argument activity method, so these handlers never see
 * which view was tapped. unbind clears all seven view fields and leaves the listeners attached.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class ConsultationProductDetailActivity$$ViewBinder<T extends ConsultationProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_bg, "field 'ivProductBg'");
    target.ivProductBg = finder.castView(view, R.id.iv_product_bg, "field 'ivProductBg'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_buyNum, "field 'tvProductBuyNum'");
    target.tvProductBuyNum = finder.castView(view, R.id.tv_product_buyNum, "field 'tvProductBuyNum'");
    view = finder.findRequiredView(source, R.id.tv_product_description, "field 'tvProductDescription'");
    target.tvProductDescription = finder.castView(view, R.id.tv_product_description, "field 'tvProductDescription'");
    view = finder.findRequiredView(source, R.id.share_titlebar, "field 'shareTitlebar'");
    target.shareTitlebar = finder.castView(view, R.id.share_titlebar, "field 'shareTitlebar'");
    view = finder.findRequiredView(source, R.id.dz_scroll, "field 'dzScroll'");
    target.dzScroll = finder.castView(view, R.id.dz_scroll, "field 'dzScroll'");
    // The buy button goes to toBuy, which opens consultant selection for the current product id.
    view = finder.findRequiredView(source, R.id.tv_product_buy, "method 'toBuy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toBuy();
      }
    });
    // The service row and the icon below both open customer service, through two separate handler
    // methods.
    view = finder.findRequiredView(source, R.id.rl_product_ToService, "method 'toService'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toService();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_emoji, "method 'toServiceFromIcon'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toServiceFromIcon();
      }
    });
  }

  /**
   * Only fields are nulled; the views keep the listeners set in bind for as long as they exist.
   */
  @Override public void unbind(T target) {
    target.ivProductBg = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvProductBuyNum = null;
    target.tvProductDescription = null;
    target.shareTitlebar = null;
    target.dzScroll = null;
  }
}
