/*
 * Butter Knife binder for ArticleCategoryChoseActivity2. bind looks up the title bar and the
 * category grid by id in the source and casts them into the target's fields, and findRequiredView
 * fails if either view is absent. unbind nulls both fields.
 */
package com.drarelor.android.activity.article;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ArticleCategoryChoseActivity2$$ViewBinder<T extends com.drarelor.android.activity.article.ArticleCategoryChoseActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.gv_categories, "field 'gvCategories'");
    target.gvCategories = finder.castView(view, R.id.gv_categories, "field 'gvCategories'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.gvCategories = null;
  }
}
