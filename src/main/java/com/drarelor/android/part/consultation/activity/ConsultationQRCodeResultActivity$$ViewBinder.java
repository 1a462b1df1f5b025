/*
 * Attaches the result screen's ten view fields by resource id and wires the confirm button to the
 * activity's no-argument onClick; unbind nulls the same ten fields.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class ConsultationQRCodeResultActivity$$ViewBinder<T extends ConsultationQRCodeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must contain all ten ids or bind fails with an error
    // naming the quoted field.
    view = finder.findRequiredView(source, R.id.tv_share_product, "field 'tvShareProduct'");
    target.tvShareProduct = finder.castView(view, R.id.tv_share_product, "field 'tvShareProduct'");
    view = finder.findRequiredView(source, R.id.iv_product_avatar, "field 'ivProductAvatar'");
    target.ivProductAvatar = finder.castView(view, R.id.iv_product_avatar, "field 'ivProductAvatar'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'tvProductTitle'");
    target.tvProductTitle = finder.castView(view, R.id.tv_product_title, "field 'tvProductTitle'");
    view = finder.findRequiredView(source, R.id.tv_product_username, "field 'tvProductUsername'");
    target.tvProductUsername = finder.castView(view, R.id.tv_product_username, "field 'tvProductUsername'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_phone_verifycode, "field 'etPhoneVerifycode'");
    target.etPhoneVerifycode = finder.castView(view, R.id.et_phone_verifycode, "field 'etPhoneVerifycode'");
    view = finder.findRequiredView(source, R.id.tv_verification, "field 'tvVerification'");
    target.tvVerification = finder.castView(view, R.id.tv_verification, "field 'tvVerification'");
    // llRootView is the container the activity gives to LoadingPageManager, so it must exist
    // before the activity builds its loading page.
    view = finder.findRequiredView(source, R.id.ll_rootView, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_rootView, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
    // Only btnSure gets a listener here; the verification-code view is given its listener by the
    // activity's initListeners.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // Debounced, so a quick double tap on confirm does not send the join request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener stays on the confirm button view.
   */
  @Override public void unbind(T target) {
    target.tvShareProduct = null;
    target.ivProductAvatar = null;
    target.tvProductTitle = null;
    target.tvProductUsername = null;
    target.etPhoneNumber = null;
    target.etPhoneVerifycode = null;
    target.tvVerification = null;
    target.llRootView = null;
    target.llPhone = null;
    target.btnSure = null;
  }
}
