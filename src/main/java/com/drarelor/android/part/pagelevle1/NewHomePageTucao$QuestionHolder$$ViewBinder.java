/*
 * Binds the three text views of one question row into a QuestionHolder by resource id, casting
 * each to its field's type; unbind clears them again. No listener is set here, because the row's
 * click is attached in the holder's own bind method.
 */
package com.drarelor.android.part.pagelevle1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class NewHomePageTucao$QuestionHolder$$ViewBinder<T extends com.drarelor.android.part.pagelevle1.NewHomePageTucao.QuestionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_count_question, "field 'tvCountQuestion'");
    target.tvCountQuestion = finder.castView(view, R.id.tv_count_question, "field 'tvCountQuestion'");
    view = finder.findRequiredView(source, R.id.tv_title_question, "field 'tvTitleQuestion'");
    target.tvTitleQuestion = finder.castView(view, R.id.tv_title_question, "field 'tvTitleQuestion'");
    view = finder.findRequiredView(source, R.id.tv_title_question_head, "field 'tvTitleQuestionHead'");
    target.tvTitleQuestionHead = finder.castView(view, R.id.tv_title_question_head, "field 'tvTitleQuestionHead'");
  }

  @Override public void unbind(T target) {
    target.tvCountQuestion = null;
    target.tvTitleQuestion = null;
    target.tvTitleQuestionHead = null;
  }
}
