/*
 * Binds the title bar, the two input fields and the confirm button, and wires the button to the
 * target's voucher method. bind fails if a view with one of these ids is missing, and unbind
 * clears the four view fields. The click handler holds the target and is not removed in unbind.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class PayVoucherActivity$$ViewBinder<T extends PayVoucherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_voucher_number, "field 'etVoucherNumber'");
    target.etVoucherNumber = finder.castView(view, R.id.et_voucher_number, "field 'etVoucherNumber'");
    view = finder.findRequiredView(source, R.id.et_voucher_password, "field 'etVoucherPassword'");
    target.etVoucherPassword = finder.castView(view, R.id.et_voucher_password, "field 'etVoucherPassword'");
    // The description names both the field and the method, since this one view feeds the button
    // field and also gets the click handler.
    view = finder.findRequiredView(source, R.id.btn_voucher_sure, "field 'btVoucherSure' and method 'voucher'");
    target.btVoucherSure = finder.castView(view, R.id.btn_voucher_sure, "field 'btVoucherSure'");
    // DebouncingOnClickListener drops a click that arrives right after another one before it
    // reaches voucher, which filters out fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.voucher();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.etVoucherNumber = null;
    target.etVoucherPassword = null;
    target.btVoucherSure = null;
  }
}
