/*
 * Assigns the submit screen's counting text box and title bar to the activity's fields by resource
 * id, failing with the quoted field name if either is missing. No click handlers are bound here,
 * because the activity sets the title bar listeners itself. unbind nulls both fields.
 */
package com.drarelor.android.part.face;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class FaceSubmitActivity$$ViewBinder<T extends FaceSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.title_bar, "field 'titlebar'");
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.titlebar = null;
  }
}
