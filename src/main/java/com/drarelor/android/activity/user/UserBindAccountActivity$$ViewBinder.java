/*
 * Binds UserBindAccountActivity's three account buttons to their fields: btnview_sina to
 * btnviewSina, btnview_qq to btnviewQQ and btnview_weixin to btnviewWeixin. Each lookup is
 * required, so a layout missing any of these ids fails during bind with that field's name in the
 * message. unbind sets all three fields to null, and after that the activity must not touch them.
 */
package com.drarelor.android.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.AccontBindButtonView;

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
