/*
 * Binds the five annotated views of a HomePage.TucaoItemHolder. ButterKnife.bind(this, view) in
 * the holder's constructor runs bind, which finds each id in the inflated item view and casts it
 * into the matching field. The background image, title, count label, new-marker label and
 * scrolling text layout are all required, so a layout without any of these ids fails at
 * construction.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class HomePage$TucaoItemHolder$$ViewBinder<T extends HomePage.TucaoItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home_header_tucao_bg, "field 'ivTucaoBg'");
    target.ivTucaoBg = finder.castView(view, R.id.iv_home_header_tucao_bg, "field 'ivTucaoBg'");
    view = finder.findRequiredView(source, R.id.tv_home_tucao_title, "field 'tvTucaoTitle'");
    target.tvTucaoTitle = finder.castView(view, R.id.tv_home_tucao_title, "field 'tvTucaoTitle'");
    view = finder.findRequiredView(source, R.id.tv_home_tucao_count, "field 'tvTucaoCount'");
    target.tvTucaoCount = finder.castView(view, R.id.tv_home_tucao_count, "field 'tvTucaoCount'");
    view = finder.findRequiredView(source, R.id.tv_home_tucao_new, "field 'tvTucaoNew'");
    target.tvTucaoNew = finder.castView(view, R.id.tv_home_tucao_new, "field 'tvTucaoNew'");
    view = finder.findRequiredView(source, R.id.mutil_text_layout, "field 'sc_textview'");
    target.sc_textview = finder.castView(view, R.id.mutil_text_layout, "field 'sc_textview'");
  }

  /**
   * Clears every bound field, so after unbind none of the holder's view references point into the
   * old item layout.
   */
  @Override public void unbind(T target) {
    target.ivTucaoBg = null;
    target.tvTucaoTitle = null;
    target.tvTucaoCount = null;
    target.tvTucaoNew = null;
    target.sc_textview = null;
  }
}
