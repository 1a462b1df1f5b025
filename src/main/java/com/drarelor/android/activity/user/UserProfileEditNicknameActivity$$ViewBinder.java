/*
 * Wires the nickname screen to its activity. bind stores the required EditText et_nickname in
 * etNickname and gives the clear icon iv_clear_et a NicknameClearListener built from this binder
 * and the target. unbind clears only etNickname.
 */
package com.drarelor.android.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserProfileEditNicknameActivity$$ViewBinder<T extends UserProfileEditNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.iv_clear_et, "method 'clearEditText'");
    view.setOnClickListener(new NicknameClearListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etNickname = null;
  }
}
