/*
 * Binds the tab strip to its field: bind looks up the required view by id, casts it to the field's
 * type and stores it on the target, and unbind clears that reference so the activity no longer
 * holds the view.
 */
package com.drarelor.android.part.pay.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyPagerSlidingTopTabStripExtends;

public class ConsultantOrderActivity$$ViewBinder<T extends ConsultantOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_consultant_order, "field 'tabConsultantOrder'");
    target.tabConsultantOrder = finder.castView(view, R.id.tab_consultant_order, "field 'tabConsultantOrder'");
  }

  @Override public void unbind(T target) {
    target.tabConsultantOrder = null;
  }
}
