/*
 * Binds the share_titlebar view to shareBar on a FaceOfTheWeekActivity and clears that reference
 * in unbind; the lookup fails when the id is missing.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drarelor.android.R;

public class FaceOfTheWeekActivity$$ViewBinder<T extends FaceOfTheWeekActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_titlebar, "field 'shareBar'");
    target.shareBar = finder.castView(view, R.id.share_titlebar, "field 'shareBar'");
  }

  @Override public void unbind(T target) {
    target.shareBar = null;
  }
}
