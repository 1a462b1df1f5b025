/*
 * Fills the InputDialog's title, two edit fields and two buttons from the source, each as a
 * required view cast to its field type. Both buttons get a click listener that forwards to the
 * dialog's onClick, which tells them apart by id. unbind nulls the five fields.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class InputDialog$$ViewBinder<T extends InputDialog> implements ButterKnife.ViewBinder<T> {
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
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted re-enable
    // runs on the main thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the buttons.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.etFirst = null;
    target.etSecond = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
