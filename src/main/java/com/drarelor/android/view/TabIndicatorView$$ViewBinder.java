/*
 * Used by ButterKnife.bind for TabIndicatorView. bind looks up the indicator and pager views by id
 * inside source and casts each into the target's matching field, and unbind clears those fields
 * again. A missing id makes findRequiredView throw, with the field named in its message.
 */
package com.drarelor.android.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.shizhefei.view.indicator.ScrollIndicatorView;

public class TabIndicatorView$$ViewBinder<T extends TabIndicatorView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_tab_indicator, "field 'tabIndicator'");
    target.tabIndicator = finder.castView(view, R.id.view_tab_indicator, "field 'tabIndicator'");
    view = finder.findRequiredView(source, R.id.tab_viewpage, "field 'tabViewpage'");
    target.tabViewpage = finder.castView(view, R.id.tab_viewpage, "field 'tabViewpage'");
  }

  @Override
  public void unbind(T target) {
    target.tabIndicator = null;
    target.tabViewpage = null;
  }
}
