/*
 * Generated ButterKnife binder for the wallet page. bind finds each of the seven required views by
 * id in the source, casts it to its field type and assigns it on the target, and unbind sets all
 * seven fields back to null. No click handlers are bound here; the activity attaches the binding
 * row's listener itself once wallet data arrives.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class UserWalletActivity$$ViewBinder<T extends UserWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_wallet_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_user_wallet_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_user_wallet_todayturnover, "field 'tvTodayturnover'");
    target.tvTodayturnover = finder.castView(view, R.id.tv_user_wallet_todayturnover, "field 'tvTodayturnover'");
    view = finder.findRequiredView(source, R.id.tv_user_wallet_totalincome, "field 'tvTotalincome'");
    target.tvTotalincome = finder.castView(view, R.id.tv_user_wallet_totalincome, "field 'tvTotalincome'");
    view = finder.findRequiredView(source, R.id.tv_user_wallet_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_user_wallet_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // rlContainer is the area the activity covers with its loading, error and empty states, so it
    // must be bound before initData runs.
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    // If this view is missing, findRequiredView fails, and the quoted field name appears in its
    // message.
    view = finder.findRequiredView(source, R.id.rl_bingweixin, "field 'rlBingweixin'");
    target.rlBingweixin = finder.castView(view, R.id.rl_bingweixin, "field 'rlBingweixin'");
  }

  @Override
  public void unbind(T target) {
    target.tvBalance = null;
    target.tvTodayturnover = null;
    target.tvTotalincome = null;
    target.tvName = null;
    target.titlebar = null;
    target.rlContainer = null;
    target.rlBingweixin = null;
  }
}
