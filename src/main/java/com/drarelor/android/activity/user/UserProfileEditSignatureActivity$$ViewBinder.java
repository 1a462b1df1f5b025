/*
 * Binds the signature screen's counting text field. bind looks up the required view
 * et_autoCounting in the source, casts it to AutoCountingEditText and stores it on the target, and
 * unbind sets the field back to null.
 */
package com.drarelor.android.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.view.AutoCountingEditText;

public class UserProfileEditSignatureActivity$$ViewBinder<T extends UserProfileEditSignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_autoCounting, "field 'autoCountingEditText'");
    target.autoCountingEditText = finder.castView(view, R.id.et_autoCounting, "field 'autoCountingEditText'");
  }

  @Override public void unbind(T target) {
    target.autoCountingEditText = null;
  }
}
