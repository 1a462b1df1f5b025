/*
 * Connects AudioCategoryChoseActivity to its layout for Butter Knife. bind finds the required
 * title bar and category grid by id, failing if either is absent, and casts them into the
 * activity's fields; unbind sets both fields back to null.
 */
package com.drarelor.android.part.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioCategoryChoseActivity$$ViewBinder<T extends AudioCategoryChoseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.gv_categories, "field 'gvCategories'");
    target.gvCategories = finder.castView(view, R.id.gv_categories, "field 'gvCategories'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.gvCategories = null;
  }
}
