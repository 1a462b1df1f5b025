/*
 * Generated binding code that fills the five view fields of the tab-strip view from an inflated
 * layout, and clears them again. ButterKnife calls bind with the layout root as source, and unbind
 * drops the same five references.
 */
package com.drarelor.android.kit.view;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class MyPagerSlidingTopTabStripExtends$$ViewBinder<T extends MyPagerSlidingTopTabStripExtends> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails when the id is missing from source. castView
   * then converts the result to the field's declared type, and the quoted field name only labels
   * the error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs_iew, "field 'tabsView'");
    target.tabsView = finder.castView(view, R.id.tabs_iew, "field 'tabsView'");
    view = finder.findRequiredView(source, R.id.tab_viewpage, "field 'tabViewpage'");
    target.tabViewpage = finder.castView(view, R.id.tab_viewpage, "field 'tabViewpage'");
    view = finder.findRequiredView(source, R.id.rl_tab, "field 'rlTab'");
    target.rlTab = finder.castView(view, R.id.rl_tab, "field 'rlTab'");
    view = finder.findRequiredView(source, R.id.iv_view_titlebar_left, "field 'ivViewTitlebarLeft'");
    target.ivViewTitlebarLeft = finder.castView(view, R.id.iv_view_titlebar_left, "field 'ivViewTitlebarLeft'");
    view = finder.findRequiredView(source, R.id.iv_view_titlebar_right, "field 'ivViewTitlebarRight'");
    target.ivViewTitlebarRight = finder.castView(view, R.id.iv_view_titlebar_right, "field 'ivViewTitlebarRight'");
  }

  /**
   * Nulls exactly the fields set in bind, so the target stops holding onto the views.
   */
  @Override public void unbind(T target) {
    target.tabsView = null;
    target.tabViewpage = null;
    target.rlTab = null;
    target.ivViewTitlebarLeft = null;
    target.ivViewTitlebarRight = null;
  }
}
