/*
 * Connects the three view fields of an IdentityHolder to views found by id inside a source view,
 * and sets them back to null on unbind.
 */
package com.drarelor.android.kit.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class IdentityHolder$$ViewBinder<T extends com.drarelor.android.kit.holder.IdentityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field in that failure. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_identity, "field 'ivIdentity'");
    target.ivIdentity = finder.castView(view, R.id.iv_identity, "field 'ivIdentity'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
  }

  /**
   * Clearing the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.ivIdentity = null;
    target.tvName = null;
    target.ivTag = null;
  }
}
