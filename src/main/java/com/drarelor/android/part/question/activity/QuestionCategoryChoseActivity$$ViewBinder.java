/*
 * Binds the category screen's title bar and category grid into the target's fields by looking each
 * id up in source, with the quoted field name used in the failure message when a view is missing;
 * unbind nulls both fields.
 */
package com.drarelor.android.part.question.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class QuestionCategoryChoseActivity$$ViewBinder<T extends QuestionCategoryChoseActivity> implements ButterKnife.ViewBinder<T> {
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
