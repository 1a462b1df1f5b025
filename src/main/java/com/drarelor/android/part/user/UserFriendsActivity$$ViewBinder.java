/*
 * Binds the required friends_tab_indicator view of the inflated layout to the activity's
 * tabIndicator field, and clears that field again on unbind.
 */
package com.drarelor.android.part.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;

public class UserFriendsActivity$$ViewBinder<T extends com.drarelor.android.part.user.UserFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, so tabIndicator is never left null once bind
    // returns.
    view = finder.findRequiredView(source, R.id.friends_tab_indicator, "field 'tabIndicator'");
    target.tabIndicator = finder.castView(view, R.id.friends_tab_indicator, "field 'tabIndicator'");
  }

  @Override
  public void unbind(T target) {
    target.tabIndicator = null;
  }
}
