/*
 * Used by ButterKnife.bind for UserIdentityAvatarView. bind finds the avatar image, the identity
 * badge and the ll_avatar layout by id inside source, and casts each into the target's matching
 * field. findRequiredView throws when an id is absent, naming the field in its message. unbind
 * sets all three fields back to null.
 */
package com.drarelor.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class UserIdentityAvatarView$$ViewBinder<T extends UserIdentityAvatarView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_identity_tag, "field 'ivIdentityTag'");
    target.ivIdentityTag = finder.castView(view, R.id.iv_identity_tag, "field 'ivIdentityTag'");
    view = finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar'");
    target.llAvatar = finder.castView(view, R.id.ll_avatar, "field 'llAvatar'");
  }

  @Override
  public void unbind(T target) {
    target.ivAvatar = null;
    target.ivIdentityTag = null;
    target.llAvatar = null;
  }
}
