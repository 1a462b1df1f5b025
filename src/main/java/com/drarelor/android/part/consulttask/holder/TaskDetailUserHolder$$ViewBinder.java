/*
 * Binds TaskDetailUserHolder's avatar, nickname and status views by id from the source, failing
 * with the quoted field name if one is missing or of the wrong type. unbind nulls all three
 * fields.
 */
package com.drarelor.android.part.consulttask.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TaskDetailUserHolder$$ViewBinder<T extends TaskDetailUserHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'");
    // The avatar is cast to the field's UserIdentityAvatarView type.
    target.avatarView = finder.castView(view, R.id.avatarView, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
  }

  @Override public void unbind(T target) {
    target.avatarView = null;
    target.tvNickname = null;
    target.tvStatus = null;
  }
}
