/*
 * Binds the views of TestPayActivity's layout to its fields and wires the click handlers, then
 * clears those fields on unbind. The bind method looks up each view by id in the given source,
 * casts it to the field's declared type and stores it on the target. Rows that also have a handler
 * share one lookup, and their listener forwards the click to a TestPayActivity method. The unbind
 * method resets every field that bind set to null.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class TestPayActivity$$ViewBinder<T extends TestPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is missing, so a
   * layout without any one of these views stops binding at that point, before any later field is
   * set.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayName = finder.castView(finder.findRequiredView(source, R.id.tv_pay_name, "field 'tvPayName'"), R.id.tv_pay_name, "field 'tvPayName'");
    target.tvPayMoney = finder.castView(finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'"), R.id.tv_pay_money, "field 'tvPayMoney'");
    // One lookup serves both the field and the listener, so the description names the method too
    // and a missing view reports both.
    view = finder.findRequiredView(source, R.id.rl_pay_weixin, "field 'rlPayWeixin' and method 'weixinPay'");
    target.rlPayWeixin = finder.castView(view, R.id.rl_pay_weixin, "field 'rlPayWeixin'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls weixinPay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.weixinPay();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_ali, "field 'rlPayAli' and method 'aliPay'");
    target.rlPayAli = finder.castView(view, R.id.rl_pay_ali, "field 'rlPayAli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.aliPay();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay_sure, "field 'btnPaySure' and method 'paySure'");
    target.btnPaySure = finder.castView(view, R.id.btn_pay_sure, "field 'btnPaySure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.paySure();
      }
    });
    target.tvOrderNumber = finder.castView(finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'"), R.id.tv_order_number, "field 'tvOrderNumber'");
    target.ivChooseWechat = finder.castView(finder.findRequiredView(source, R.id.iv_choose_wechat, "field 'ivChooseWechat'"), R.id.iv_choose_wechat, "field 'ivChooseWechat'");
    target.ivChooseAli = finder.castView(finder.findRequiredView(source, R.id.iv_choose_ali, "field 'ivChooseAli'"), R.id.iv_choose_ali, "field 'ivChooseAli'");
    // There is no castView here because the field's type is plain View.
    target.viewLine1 = finder.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.ivChooseVoucher = finder.castView(finder.findRequiredView(source, R.id.iv_choose_voucher, "field 'ivChooseVoucher'"), R.id.iv_choose_voucher, "field 'ivChooseVoucher'");
    view = finder.findRequiredView(source, R.id.rl_pay_voucher, "field 'rlPayVoucher' and method 'voucherPay'");
    target.rlPayVoucher = finder.castView(view, R.id.rl_pay_voucher, "field 'rlPayVoucher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.voucherPay();
      }
    });
    target.cbQpayAgreement = finder.castView(finder.findRequiredView(source, R.id.cb_qpay_agreement, "field 'cbQpayAgreement'"), R.id.cb_qpay_agreement, "field 'cbQpayAgreement'");
    // Unlike the other rows, this handler passes the clicked view on, and TestPayActivity.onClick
    // switches on its id.
    view = finder.findRequiredView(source, R.id.ll_pay_agreement, "field 'llPayAgreement' and method 'onClick'");
    target.llPayAgreement = finder.castView(view, R.id.ll_pay_agreement, "field 'llPayAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPayAgreement = finder.castView(finder.findRequiredView(source, R.id.tv_pay_agreement, "field 'tvPayAgreement'"), R.id.tv_pay_agreement, "field 'tvPayAgreement'");
    target.ivChooseCode = finder.castView(finder.findRequiredView(source, R.id.iv_choose_code, "field 'ivChooseCode'"), R.id.iv_choose_code, "field 'ivChooseCode'");
    // No listener is set here; TestPayActivity attaches its own click handler to this row in
    // initListeners.
    target.rlPayByCode = finder.castView(finder.findRequiredView(source, R.id.rl_payByCode, "field 'rlPayByCode'"), R.id.rl_payByCode, "field 'rlPayByCode'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still point
   * at the target.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tvPayType = null;
    target.tvPayName = null;
    target.tvPayMoney = null;
    target.rlPayWeixin = null;
    target.rlPayAli = null;
    target.btnPaySure = null;
    target.tvOrderNumber = null;
    target.ivChooseWechat = null;
    target.ivChooseAli = null;
    target.viewLine1 = null;
    target.ivChooseVoucher = null;
    target.rlPayVoucher = null;
    target.cbQpayAgreement = null;
    target.llPayAgreement = null;
    target.tvPayAgreement = null;
    target.ivChooseCode = null;
    target.rlPayByCode = null;
  }
}
