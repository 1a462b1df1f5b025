/*
 * Connects RegistActivity's widget fields and click handlers to its layout. bind looks up each
 * view by id in source, casts it to the field's type, assigns it to the target, and attaches
 * debouncing listeners that call getVerifyCode and regist. unbind clears the six fields again, so
 * it must run after bind, and the activity must not use those fields afterwards.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.GetQrcodeView;

public class RegistActivity$$ViewBinder<T extends com.drarelor.android.activity.RegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id used
    // here must exist in the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.et_register_phonenum, "field 'etRegisterPhonenum'");
    target.etRegisterPhonenum = (EditText) finder.castView(view, R.id.et_register_phonenum, "field 'etRegisterPhonenum'");
    view = (View) finder.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode'");
    target.etRegisterCode = (EditText) finder.castView(view, R.id.et_register_code, "field 'etRegisterCode'");
    view = (View) finder.findRequiredView(source, R.id.et_register_nickname, "field 'etRegisterNickname'");
    target.etRegisterNickname = (EditText) finder.castView(view, R.id.et_register_nickname, "field 'etRegisterNickname'");
    view = (View) finder.findRequiredView(source, R.id.et_register_pw, "field 'etRegisterPw'");
    target.etRegisterPw = (EditText) finder.castView(view, R.id.et_register_pw, "field 'etRegisterPw'");
    // One view is both the tvGetVerifyCode field and the getVerifyCode click target, so its
    // listener is set on the same lookup right after the cast.
    view = (View) finder.findRequiredView(source, R.id.tv_send_verigycode, "field 'tvGetVerifyCode' and method 'getVerifyCode'");
    target.tvGetVerifyCode = (TextView) finder.castView(view, R.id.tv_send_verigycode, "field 'tvGetVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.getCodeview, "field 'getQrcodeView'");
    target.getQrcodeView = (GetQrcodeView) finder.castView(view, R.id.getCodeview, "field 'getQrcodeView'");
    // The submit button is never stored in a field; only its listener is set, and that listener
    // calls regist.
    view = (View) finder.findRequiredView(source, R.id.btn_regist_doregist, "method 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.regist();
      }
    });
  }

  /**
   * Only field references are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.etRegisterPhonenum = null;
    target.etRegisterCode = null;
    target.etRegisterNickname = null;
    target.etRegisterPw = null;
    target.tvGetVerifyCode = null;
    target.getQrcodeView = null;
  }
}
