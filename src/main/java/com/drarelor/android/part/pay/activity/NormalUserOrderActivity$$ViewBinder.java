/*
 * Binds the tab strip and the title bar to their fields: bind finds each required view by id,
 * casts it to the field type and assigns it on the target; unbind sets both fields back to null.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class NormalUserOrderActivity$$ViewBinder<T extends NormalUserOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_consultant_order, "field 'tabConsultantOrder'");
    target.tabConsultantOrder = finder.castView(view, R.id.tab_consultant_order, "field 'tabConsultantOrder'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override public void unbind(T target) {
    target.tabConsultantOrder = null;
    target.titleBar = null;
  }
}
