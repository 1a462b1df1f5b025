/*
 * Wires AudioCategoryListActivity's views and clicks for Butter Knife. bind looks up each required
 * view by id, stores eight of them in the activity's fields, and attaches Butter Knife's
 * debouncing click listeners. The screen tab calls the no-argument onClick. The newest and hot
 * views have no fields and call onClick(View) with the clicked view, so the activity can switch on
 * its id. unbind nulls the eight fields but leaves the click listeners on the views.
 */
package com.drarelor.android.part.audio;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class AudioCategoryListActivity$$ViewBinder<T extends AudioCategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tabs_audio, "field 'tabsAudio'");
    target.tabsAudio = finder.castView(view, R.id.tabs_audio, "field 'tabsAudio'");
    view = finder.findRequiredView(source, R.id.vp_audio, "field 'vpAudio'");
    target.vpAudio = finder.castView(view, R.id.vp_audio, "field 'vpAudio'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    // This view is both stored in a field and given a listener, so the description used in lookup
    // errors names both uses.
    view = finder.findRequiredView(source, R.id.tv_tab_screen, "field 'tvTabScreen' and method 'onClick'");
    target.tvTabScreen = finder.castView(view, R.id.tv_tab_screen, "field 'tvTabScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_screen, "field 'flScreen'");
    target.flScreen = finder.castView(view, R.id.fl_screen, "field 'flScreen'");
    view = finder.findRequiredView(source, R.id.ll_viewpage, "field 'llViewpage'");
    target.llViewpage = finder.castView(view, R.id.ll_viewpage, "field 'llViewpage'");
    view = finder.findRequiredView(source, R.id.ll_replace, "field 'llReplace'");
    target.llReplace = finder.castView(view, R.id.ll_replace, "field 'llReplace'");
    // Click-only lookups reuse the local variable and never touch target fields. The listener
    // passes p0 through so the handler can tell which view was pressed.
    view = finder.findRequiredView(source, R.id.view_newest, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_hot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tabsAudio = null;
    target.vpAudio = null;
    target.llContainer = null;
    target.tvTabScreen = null;
    target.flScreen = null;
    target.llViewpage = null;
    target.llReplace = null;
  }
}
