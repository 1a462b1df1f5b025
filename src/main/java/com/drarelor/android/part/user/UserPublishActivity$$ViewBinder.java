/*
 * Connects UserPublishActivity's tab strip and titlebar fields to required views in the source,
 * and unbind sets both back to null. Each id must exist in the bound layout, or the lookup fails.
 */
package com.drarelor.android.part.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserPublishActivity$$ViewBinder<T extends com.drarelor.android.part.user.UserPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.titlebar = null;
  }
}
