/*
 * Binds etNickname to its EditText and sends clicks on the clear icon to clearEditText through a
 * debouncing listener, which ignores clicks that arrive too close together. unbind nulls only
 * etNickname; the click listener stays on the view.
 */
package com.drarelor.android.part.user;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class UserProfileEditNicknameActivity$$ViewBinder<T extends UserProfileEditNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.iv_clear_et, "method 'clearEditText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.clearEditText();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etNickname = null;
  }
}
