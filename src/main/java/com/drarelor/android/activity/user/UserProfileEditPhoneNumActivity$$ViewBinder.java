/*
 * Binds the phone-change screen's views to its activity. bind looks up the phone field, the code
 * field and the send-code text view as required views by id and stores them on the target. It also
 * gives the send-code view a PhoneVerifyListener built from this binder and the target. unbind
 * sets all three fields back to null.
 */
package com.drarelor.android.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserProfileEditPhoneNumActivity$$ViewBinder<T extends UserProfileEditPhoneNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_resetpw_phonenum, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_resetpw_phonenum, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_resetpw_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_resetpw_code, "field 'etCode'");
    // The same view serves as a field and as a click target, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.tv_send_verigycode, "field 'tvSendVerify' and method 'sendVerify'");
    target.tvSendVerify = finder.castView(view, R.id.tv_send_verigycode, "field 'tvSendVerify'");
    view.setOnClickListener(new PhoneVerifyListener(this, target));
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvSendVerify = null;
  }
}
