/*
 * Binds HomePage's list view and swipe refresh layout. bind finds each view in the source by id
 * and casts it into the target's field, and findRequiredView fails with the quoted field name if a
 * view is missing.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class HomePage$$ViewBinder<T extends HomePage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_homepage, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_homepage, "field 'listView'");
    view = finder.findRequiredView(source, R.id.activity_main_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.activity_main_swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  /**
   * Drops both view references so the page stops holding them after unbinding.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
  }
}
