/*
 * Binds BigPicActvity's title bar, photo view and container from the given source by id; each
 * lookup is required, so a missing or mistyped id fails during bind, and unbind nulls the three
 * fields.
 */
package com.drarelor.android.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class BigPicActvity$$ViewBinder<T extends com.drarelor.android.activity.BigPicActvity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mPhotoDraweeView'");
    target.mPhotoDraweeView = finder.castView(view, R.id.iv_pic, "field 'mPhotoDraweeView'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  /**
   * Clears the three references so the target stops holding the views.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.mPhotoDraweeView = null;
    target.container = null;
  }
}
