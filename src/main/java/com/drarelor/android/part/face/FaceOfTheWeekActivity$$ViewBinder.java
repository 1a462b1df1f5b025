/*
 * Assigns the title bar view with id share_titlebar to the activity's shareBar field on bind, and
 * sets that field back to null on unbind.
 */
package com.drarelor.android.part.face;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceOfTheWeekActivity$$ViewBinder<T extends com.drarelor.android.part.face.FaceOfTheWeekActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_titlebar, "field 'shareBar'");
    target.shareBar = finder.castView(view, R.id.share_titlebar, "field 'shareBar'");
  }

  @Override public void unbind(T target) {
    target.shareBar = null;
  }
}
