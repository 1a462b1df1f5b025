/*
 * Binds the view with id tab to the activity's tab field, where findRequiredView fails if the
 * layout lacks it, and clears that field again on unbind.
 */
package com.drarelor.android.part.tucao;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyPagerSlidingTopTabStripExtends;

public class TucaoCategoryListActivity$$ViewBinder<T extends TucaoCategoryListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
  }
}
