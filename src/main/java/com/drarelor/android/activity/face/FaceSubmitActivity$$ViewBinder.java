/*
 * Connects FaceSubmitActivity's content editor and title bar to views found by id in the given
 * source, failing with the quoted description if either is absent or of the wrong type; unbind
 * clears both.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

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
