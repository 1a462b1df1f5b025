/*
 * Binds the category chooser's title bar and category grid by id into titlebar and gvCategories. A
 * missing view makes findRequiredView fail with the field's description, and unbind clears both
 * fields.
 */
package com.drarelor.android.activity.question;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class QuestionCategoryChoseActivity$$ViewBinder<T extends QuestionCategoryChoseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.titlebar = finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'");
    target.gvCategories = finder.castView((View) finder.findRequiredView(source, R.id.gv_categories, "field 'gvCategories'"), R.id.gv_categories, "field 'gvCategories'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.gvCategories = null;
  }
}
