/*
 * Fills the six HomeItemView fields from the inflated section layout and clears all of them in
 * unbind. No listeners are attached here.
 */
package com.drarelor.android.kit.view;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class HomeItemView$$ViewBinder<T extends HomeItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, so every one of the six ids must exist in the
    // bound layout.
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_type_more, "field 'tvTypeMore'");
    target.tvTypeMore = finder.castView(view, R.id.tv_type_more, "field 'tvTypeMore'");
    // The rv_content RecyclerView is stored in the field named lvContent.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.rv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // R.id.view is kept as a plain View, so it is assigned without castView.
    target.view = view;
    view = finder.findRequiredView(source, R.id.rl_more, "field 'rlMore'");
    target.rlMore = finder.castView(view, R.id.rl_more, "field 'rlMore'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
  }

  @Override public void unbind(T target) {
    target.tvTypeName = null;
    target.tvTypeMore = null;
    target.lvContent = null;
    target.view = null;
    target.rlMore = null;
    target.ivTag = null;
  }
}
