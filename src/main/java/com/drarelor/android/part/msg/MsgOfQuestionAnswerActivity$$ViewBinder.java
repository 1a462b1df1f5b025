/*
 * Binds the view with id lv_comments into the activity's lvComments field when bind runs, and
 * clears the field in unbind so the activity no longer holds that view after unbinding.
 */
package com.drarelor.android.part.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RefreshListView;

public class MsgOfQuestionAnswerActivity$$ViewBinder<T extends MsgOfQuestionAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
    target.lvComments = finder.castView(view, R.id.lv_comments, "field 'lvComments'");
  }

  @Override public void unbind(T target) {
    target.lvComments = null;
  }
}
