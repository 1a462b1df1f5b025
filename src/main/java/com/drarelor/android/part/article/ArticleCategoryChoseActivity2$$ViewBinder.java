/*
 * Copies the activity's title bar and category grid from the layout into its fields by view id,
 * and sets both fields back to null on unbind so the views are no longer held.
 */
package com.drarelor.android.part.article;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class ArticleCategoryChoseActivity2$$ViewBinder<T extends ArticleCategoryChoseActivity2> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is missing from source; the quoted field name goes into
    // that error message.
    target.titlebar = (RightTextTitlebarView)finder.castView((View)finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'");
    target.gvCategories = (GridView)finder.castView((View)finder.findRequiredView(source, R.id.gv_categories, "field 'gvCategories'"), R.id.gv_categories, "field 'gvCategories'");
  }

  @Override
  public void unbind(T target) {
    target.titlebar = null;
    target.gvCategories = null;
  }
}
