/*
 * Binds the four views of a home-screen question row (background image, answer count, ask layout
 * and title) into the holder's fields, each looked up by id so a missing view fails with the
 * quoted field name; unbind nulls all four.
 */
package com.drarelor.android.part.question.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class QuestionHolderForHome$$ViewBinder<T extends QuestionHolderForHome> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order and stop at the first missing view, leaving the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home_questions_background, "field 'ivHomeQuestionsBackground'");
    target.ivHomeQuestionsBackground = finder.castView(view, R.id.iv_home_questions_background, "field 'ivHomeQuestionsBackground'");
    view = finder.findRequiredView(source, R.id.tv_home_questions_count, "field 'tvHomeQuestionsCount'");
    target.tvHomeQuestionsCount = finder.castView(view, R.id.tv_home_questions_count, "field 'tvHomeQuestionsCount'");
    view = finder.findRequiredView(source, R.id.line_ask, "field 'lineAsk'");
    target.lineAsk = finder.castView(view, R.id.line_ask, "field 'lineAsk'");
    view = finder.findRequiredView(source, R.id.tv_home_question_title, "field 'tvHomeQuestionTitle'");
    target.tvHomeQuestionTitle = finder.castView(view, R.id.tv_home_question_title, "field 'tvHomeQuestionTitle'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivHomeQuestionsBackground = null;
    target.tvHomeQuestionsCount = null;
    target.lineAsk = null;
    target.tvHomeQuestionTitle = null;
  }
}
