/*
 * Binds UserBindAccountActivity's three account button fields, for sina, QQ and weixin, to their
 * views by R.id, casting each view to AccontBindButtonView; unbind sets all three to null. The
 * activity later updates these buttons from the fetched binding info, so they must be bound before
 * that data is handled.
 */
package com.drarelor.android.part.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AccontBindButtonView;

public class UserBindAccountActivity$$ViewBinder<T extends UserBindAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnview_sina, "field 'btnviewSina'");
    target.btnviewSina = finder.castView(view, R.id.btnview_sina, "field 'btnviewSina'");
    view = finder.findRequiredView(source, R.id.btnview_qq, "field 'btnviewQQ'");
    target.btnviewQQ = finder.castView(view, R.id.btnview_qq, "field 'btnviewQQ'");
    view = finder.findRequiredView(source, R.id.btnview_weixin, "field 'btnviewWeixin'");
    target.btnviewWeixin = finder.castView(view, R.id.btnview_weixin, "field 'btnviewWeixin'");
  }

  @Override public void unbind(T target) {
    target.btnviewSina = null;
    target.btnviewQQ = null;
    target.btnviewWeixin = null;
  }
}
