/*
 * Butter Knife binder for AudioDraftActivity. bind looks up the title bar and the draft list by id
 * in the source and casts them into the target's fields, and findRequiredView fails if either view
 * is absent. unbind nulls both fields.
 */
package com.drarelor.android.activity.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioDraftActivity$$ViewBinder<T extends com.drarelor.android.activity.audio.AudioDraftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.lvContent = null;
  }
}
