/*
 * Binds UserAnswerActivity's lvAnswers field to the view with id lv_my_answers and casts it to the
 * field's type. The lookup is required, so a layout without that id fails at bind time with the
 * quoted field name in the error. unbind sets the field back to null.
 */
package com.drarelor.android.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.newpack.mytoppack.MySimpleListview;

public class UserAnswerActivity$$ViewBinder<T extends UserAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_answers, "field 'lvAnswers'");
    target.lvAnswers = finder.castView(view, R.id.lv_my_answers, "field 'lvAnswers'");
  }

  @Override public void unbind(T target) {
    target.lvAnswers = null;
  }
}
