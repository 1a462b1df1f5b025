/*
 * Binds the four view fields of a UserIdentityActivity to the views with matching ids in the given
 * source, and clears them again. bind looks up each id as a required view and casts it to the
 * field's declared type. unbind sets the same four fields to null, so the activity keeps no view
 * references after unbinding.
 */
package com.drarelor.android.part.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.BanSlidingGridView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class UserIdentityActivity$$ViewBinder<T extends UserIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field being bound, so the error raised for a missing or
    // wrongly typed view says which field failed.
    view = finder.findRequiredView(source, R.id.gv_identity, "field 'gvIdentity'");
    target.gvIdentity = finder.castView(view, R.id.gv_identity, "field 'gvIdentity'");
    view = finder.findRequiredView(source, R.id.titlebar_write_article, "field 'titlebarWriteArticle'");
    target.titlebarWriteArticle = finder.castView(view, R.id.titlebar_write_article, "field 'titlebarWriteArticle'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.btn_submit, "field 'tvSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.gvIdentity = null;
    target.titlebarWriteArticle = null;
    target.tvIdentity = null;
    target.tvSubmit = null;
  }
}
