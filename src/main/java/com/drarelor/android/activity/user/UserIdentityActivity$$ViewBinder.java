/*
 * Fills UserIdentityActivity's view fields from the layout: bind looks up each of the four ids as
 * a required view and casts it to the field's type, and unbind sets the same four fields back to
 * null so the views are no longer held.
 */
package com.drarelor.android.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserIdentityActivity$$ViewBinder<T extends com.drarelor.android.activity.user.UserIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_identity, "field 'gvIdentity'");
    target.gvIdentity = finder.castView(view, R.id.gv_identity, "field 'gvIdentity'");
    view = finder.findRequiredView(source, R.id.titlebar_write_article, "field 'titlebarWriteArticle'");
    target.titlebarWriteArticle = finder.castView(view, R.id.titlebar_write_article, "field 'titlebarWriteArticle'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.btn_submit, "field 'tvSubmit'");
  }

  /**
   * Clears exactly the four fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.gvIdentity = null;
    target.titlebarWriteArticle = null;
    target.tvIdentity = null;
    target.tvSubmit = null;
  }
}
