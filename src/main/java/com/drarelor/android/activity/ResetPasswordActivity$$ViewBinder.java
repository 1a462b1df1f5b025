/*
 * Connects ResetPasswordActivity's three input fields and its verify-code text view to the layout.
 * It routes clicks on that view and on the reset button to getVerifyCode and reset through
 * debouncing listeners, and unbind nulls the four fields.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.drarelor.android.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.et_resetpw_phonenum, "field 'etresetpwPhonenum'");
    target.etresetpwPhonenum = (EditText) finder.castView(view, R.id.et_resetpw_phonenum, "field 'etresetpwPhonenum'");
    view = (View) finder.findRequiredView(source, R.id.et_resetpw_code, "field 'etresetpwCode'");
    target.etresetpwCode = (EditText) finder.castView(view, R.id.et_resetpw_code, "field 'etresetpwCode'");
    view = (View) finder.findRequiredView(source, R.id.et_resetpw_pw, "field 'etresetpwPw'");
    target.etresetpwPw = (EditText) finder.castView(view, R.id.et_resetpw_pw, "field 'etresetpwPw'");
    // This view is both the tvGetVerifyCode field and the getVerifyCode click target.
    view = (View) finder.findRequiredView(source, R.id.tv_send_verigycode, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = (TextView) finder.castView(view, R.id.tv_send_verigycode, "field 'tvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // The reset button only gets a listener and is never stored on the target.
    view = (View) finder.findRequiredView(source, R.id.btn_resetpw_doresetpw, "method 'reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reset();
      }
    });
  }

  /**
   * Listeners stay on their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.etresetpwPhonenum = null;
    target.etresetpwCode = null;
    target.etresetpwPw = null;
    target.tvGetVerifyCode = null;
  }
}
