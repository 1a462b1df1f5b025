/*
 * Binds the foot holder's add-answer text view: bind looks the view up by id in the source, casts
 * it and stores it in mEtAddanswer, and unbind clears that field so the holder drops the view.
 */
package com.drarelor.android.activity.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class NewQuestionDetailActivity$FootViewHolder$$ViewBinder<T extends NewQuestionDetailActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mEtAddanswer = finder.castView((View) finder.findRequiredView(source, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'"), R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
  }

  @Override public void unbind(T target) {
    target.mEtAddanswer = null;
  }
}
