/*
 * Binds the draft screen's two views. bind finds the title bar and the list by id in the given
 * source and sets the activity's fields. unbind clears both fields so the activity stops
 * referencing those views.
 */
package com.drarelor.android.part.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioDraftActivity$$ViewBinder<T extends AudioDraftActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so both
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.lvContent = null;
  }
}
