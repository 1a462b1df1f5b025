/*
 * Binds the three view fields of UserIdentityAvatarView110px to their views by id, and unbind sets
 * them back to null.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class UserIdentityAvatarView110px$$ViewBinder<T extends UserIdentityAvatarView110px> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_identity_tag, "field 'ivIdentityTag'");
    target.ivIdentityTag = finder.castView(view, R.id.iv_identity_tag, "field 'ivIdentityTag'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar'");
    target.llAvatar = finder.castView(view, R.id.ll_avatar, "field 'llAvatar'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.ivIdentityTag = null;
    target.llAvatar = null;
  }
}
