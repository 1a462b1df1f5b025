/*
 * Binds the five InputDialog views by id into the dialog's fields and routes clicks on both
 * buttons to the dialog's onClick, which tells them apart by view id. unbind clears the fields but
 * leaves the click listeners on the views.
 */
package com.drarelor.android.view;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class InputDialog$$ViewBinder<T extends com.drarelor.android.view.InputDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_first, "field 'etFirst'");
    target.etFirst = finder.castView(view, R.id.et_first, "field 'etFirst'");
    view = finder.findRequiredView(source, R.id.et_second, "field 'etSecond'");
    target.etSecond = finder.castView(view, R.id.et_second, "field 'etSecond'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    // A debouncing listener drops a further click that arrives before it resets, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * After this the dialog's view fields are null, so setData and the input getters must not run
   * until the dialog is bound again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etFirst = null;
    target.etSecond = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
