/*
 * Binds UserFriendsActivity's tabIndicator field to the view with id friends_tab_indicator and
 * casts it to TabIndicatorView. The lookup is required, so bind fails with the quoted field name
 * if the layout lacks that id. unbind sets the field back to null.
 */
package com.drarelor.android.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.TabIndicatorView;

public class UserFriendsActivity$$ViewBinder<T extends UserFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.friends_tab_indicator, "field 'tabIndicator'");
    target.tabIndicator = finder.castView(view, R.id.friends_tab_indicator, "field 'tabIndicator'");
  }

  @Override public void unbind(T target) {
    target.tabIndicator = null;
  }
}
