/*
 * Binds the phone, code and send-code views of UserProfileEditPhoneNumActivity. Debounced clicks
 * on the send-code view are routed to sendVerify. unbind nulls the three fields but leaves the
 * click listener on the view.
 */
package com.drarelor.android.part.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class UserProfileEditPhoneNumActivity$$ViewBinder<T extends UserProfileEditPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_resetpw_phonenum, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_resetpw_phonenum, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_resetpw_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_resetpw_code, "field 'etCode'");
    // The send-code view is both a field and a click target, so its description names both; a
    // failed lookup then reports the field and the method together.
    view = finder.findRequiredView(source, R.id.tv_send_verigycode, "field 'tvSendVerify' and method 'sendVerify'");
    target.tvSendVerify = finder.castView(view, R.id.tv_send_verigycode, "field 'tvSendVerify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.sendVerify();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvSendVerify = null;
  }
}
