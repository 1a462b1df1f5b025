/*
 * Generated ButterKnife binder that wires the submit page's layout views into the activity's
 * fields and hooks the submit button to its handler. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. The quoted strings only name
 * the field or method in the error raised when a required view is absent. unbind clears the same
 * six fields so the activity no longer holds the views.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class TestSubmitReadInfoActivity$$ViewBinder<T extends TestSubmitReadInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content1, "field 'etContent1'");
    target.etContent1 = finder.castView(view, R.id.et_content1, "field 'etContent1'");
    view = finder.findRequiredView(source, R.id.et_content2, "field 'etContent2'");
    target.etContent2 = finder.castView(view, R.id.et_content2, "field 'etContent2'");
    view = finder.findRequiredView(source, R.id.et_content3, "field 'etContent3'");
    target.etContent3 = finder.castView(view, R.id.et_content3, "field 'etContent3'");
    view = finder.findRequiredView(source, R.id.et_content4, "field 'etContent4'");
    target.etContent4 = finder.castView(view, R.id.et_content4, "field 'etContent4'");
    // The lookup description names both the field and the click method, because this one view
    // serves both bindings.
    view = finder.findRequiredView(source, R.id.btn_test_submit, "field 'btnTestSubmit' and method 'infoSubmit'");
    target.btnTestSubmit = finder.castView(view, R.id.btn_test_submit, "field 'btnTestSubmit'");
    // ButterKnife's debouncing listener collapses rapid repeated taps, so a quick double tap calls
    // infoSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.infoSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    target.etContent1 = null;
    target.etContent2 = null;
    target.etContent3 = null;
    target.etContent4 = null;
    target.btnTestSubmit = null;
    target.titleBar = null;
  }
}
