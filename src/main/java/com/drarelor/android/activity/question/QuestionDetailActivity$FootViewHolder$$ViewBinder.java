/*
 * Binds FootViewHolder's mEtAddanswer through ButterKnife: bind finds the view by id in source,
 * fails if the view is missing, and casts it into the field; unbind sets the field back to null.
 */
package com.drarelor.android.activity.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class QuestionDetailActivity$FootViewHolder$$ViewBinder<T extends QuestionDetailActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    target.mEtAddanswer = finder.castView(view, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
  }

  @Override public void unbind(T target) {
    target.mEtAddanswer = null;
  }
}
