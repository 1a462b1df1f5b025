/*
 * Binds the footer holder's comment input and praise view from a view source, and nulls both
 * fields on unbind.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioDetailsActivity2$FootHolder$$ViewBinder<T extends com.drarelor.android.part.newaudio.activity.AudioDetailsActivity2.FootHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so the footer layout must contain both ids or binding fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    target.mEtAddanswer = finder.castView(view, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    view = finder.findRequiredView(source, R.id.praiseview, "field 'praiseview'");
    target.praiseview = finder.castView(view, R.id.praiseview, "field 'praiseview'");
  }

  @Override
  public void unbind(T target) {
    target.mEtAddanswer = null;
    target.praiseview = null;
  }
}
