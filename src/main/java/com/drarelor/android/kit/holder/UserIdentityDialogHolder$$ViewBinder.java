/*
 * Attaches the four view fields of a UserIdentityDialogHolder to views found by id in a source
 * view, and sets all four to null on unbind.
 */
package com.drarelor.android.kit.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class UserIdentityDialogHolder$$ViewBinder<T extends com.drarelor.android.kit.holder.UserIdentityDialogHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here, and the quoted text names the field.
    // castView then casts the view to the field's type, such as RelativeLayout for llUseridentity.
    view = finder.findRequiredView(source, R.id.iv_identity, "field 'ivIdentity'");
    target.ivIdentity = finder.castView(view, R.id.iv_identity, "field 'ivIdentity'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
    view = finder.findRequiredView(source, R.id.ll_useridentity, "field 'llUseridentity'");
    target.llUseridentity = finder.castView(view, R.id.ll_useridentity, "field 'llUseridentity'");
  }

  /**
   * Nulling the fields drops the holder's hold on the row's views after unbind.
   */
  @Override public void unbind(T target) {
    target.ivIdentity = null;
    target.tvName = null;
    target.ivTag = null;
    target.llUseridentity = null;
  }
}
