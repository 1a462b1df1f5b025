/*
 * Connects the holder's view fields to the views of an inflated row, and lets them go again. bind
 * looks up each of the eleven ids in source through the finder, which reports the quoted field
 * description if a required view is absent, then casts the view to the field's declared type.
 * unbind sets the same fields to null. The holder's fields stay null until bind has run, so it
 * must run before any code that touches them.
 */
package com.drarelor.android.part.pay.page;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultantOrderHolder$$ViewBinder<T extends ConsultantOrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. castView takes its target type from the field
        // being assigned, so a layout view of the wrong class fails here during bind rather than
        // later in the holder.
        View view;
        view = finder.findRequiredView(source, R.id.iv_order_avatar, "field 'ivOrderAvatar'");
        target.ivOrderAvatar = finder.castView(view, R.id.iv_order_avatar, "field 'ivOrderAvatar'");
        view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
        target.tvOrderName = finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
        view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
        target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
        view = finder.findRequiredView(source, R.id.tv_order_moneyValue, "field 'tvOrderMoneyValue'");
        target.tvOrderMoneyValue = finder.castView(view, R.id.tv_order_moneyValue, "field 'tvOrderMoneyValue'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.tv_go_pay, "field 'tvGoPay'");
        target.tvGoPay = finder.castView(view, R.id.tv_go_pay, "field 'tvGoPay'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
        target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.ll_to_detail, "field 'llToDetail'");
        target.llToDetail = finder.castView(view, R.id.ll_to_detail, "field 'llToDetail'");
        view = finder.findRequiredView(source, R.id.bt_order_play, "field 'btOrderPlay'");
        target.btOrderPlay = finder.castView(view, R.id.bt_order_play, "field 'btOrderPlay'");
        view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
        target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are dropped; listeners or data already set on the views stay on
        // them.
        target.ivOrderAvatar = null;
        target.tvOrderName = null;
        target.tvOrderType = null;
        target.tvOrderMoneyValue = null;
        target.tvOrderTime = null;
        target.tvGoPay = null;
        target.tvOrderState = null;
        target.llToDetail = null;
        target.btOrderPlay = null;
        target.ivType = null;
        target.tvType = null;
    }
}
