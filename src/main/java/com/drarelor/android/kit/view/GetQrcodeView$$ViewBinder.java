/*
 * Binds the two GetQrcodeView fields from the inflated layout and routes ib_getcode clicks to
 * target.onClick through a debouncing listener. unbind clears both fields.
 */
package com.drarelor.android.kit.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class GetQrcodeView$$ViewBinder<T extends GetQrcodeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is absent, so the bound layout must contain both
    // et_showcode and ib_getcode.
    view = finder.findRequiredView(source, R.id.et_showcode, "field 'etShowcode'");
    target.etShowcode = finder.castView(view, R.id.et_showcode, "field 'etShowcode'");
    view = finder.findRequiredView(source, R.id.ib_getcode, "field 'ibGetcode' and method 'onClick'");
    target.ibGetcode = finder.castView(view, R.id.ib_getcode, "field 'ibGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.etShowcode = null;
    target.ibGetcode = null;
  }
}
