/*
 * Binds UserPageUnlogin: stores the update badge in tvUpdate and makes the update row call
 * update() through a debouncing listener; unbind clears only tvUpdate.
 */
package com.drarelor.android.part.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class UserPageUnlogin$$ViewBinder<T extends UserPageUnlogin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout lacks the badge id.
    view = finder.findRequiredView(source, R.id.tv_userpage_update, "field 'tvUpdate'");
    target.tvUpdate = view;
    view = finder.findRequiredView(source, R.id.rl_userpage_update, "method 'update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvUpdate = null;
  }
}
