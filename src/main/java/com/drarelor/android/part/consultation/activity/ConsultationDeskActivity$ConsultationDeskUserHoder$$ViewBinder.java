/*
 * Connects a user-strip row holder to its three views: avatar image, nickname and unread-count
 * badge. Lookups are by id within the given source, and each fails with an exception naming its
 * field if the view is absent or of another type. unbind nulls all three fields.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class ConsultationDeskActivity$ConsultationDeskUserHoder$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationDeskActivity.ConsultationDeskUserHoder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter. Each pair finds a view and then casts it to the field's
   * declared type, here SimpleDraweeView or TextView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_num, "field 'tvUserNum'");
    target.tvUserNum = finder.castView(view, R.id.tv_user_num, "field 'tvUserNum'");
  }

  @Override public void unbind(T target) {
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserNum = null;
  }
}
