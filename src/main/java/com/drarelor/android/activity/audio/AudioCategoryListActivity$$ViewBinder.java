/*
 * Butter Knife binder for AudioCategoryListActivity. bind finds the title bar, tab strip, view
 * pager and content container by id in the source and casts each into the matching target field,
 * and findRequiredView fails if any view is absent. unbind sets all four fields back to null so
 * the target no longer holds the views.
 */
package com.drarelor.android.activity.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioCategoryListActivity$$ViewBinder<T extends com.drarelor.android.activity.audio.AudioCategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tabs_audio, "field 'tabsAudio'");
    target.tabsAudio = finder.castView(view, R.id.tabs_audio, "field 'tabsAudio'");
    view = finder.findRequiredView(source, R.id.vp_audio, "field 'vpAudio'");
    target.vpAudio = finder.castView(view, R.id.vp_audio, "field 'vpAudio'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.tabsAudio = null;
    target.vpAudio = null;
    target.llContainer = null;
  }
}
