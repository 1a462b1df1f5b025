/*
 * Binds the title bar, the confirm button and the code input view to their fields by id, casting
 * each to the field type; unbind clears all three so the activity drops its view references.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.GetQrcodeView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class PayWithCodeActivity$$ViewBinder<T extends PayWithCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.btn_voucher_sure, "field 'btVoucherSure'");
    target.btVoucherSure = finder.castView(view, R.id.btn_voucher_sure, "field 'btVoucherSure'");
    view = finder.findRequiredView(source, R.id.getCodeview, "field 'codeview'");
    target.codeview = finder.castView(view, R.id.getCodeview, "field 'codeview'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.btVoucherSure = null;
    target.codeview = null;
  }
}
