/*
 * Fills a QuestionHeadHolder's ten view fields from the header layout and wires its two clickable
 * views, the asker name and the add-question text, to target.onClick through debouncing listeners.
 * Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time with
 * the quoted field name in the message rather than leaving a null field. The cast views include
 * the description WebView and the consultant answer list, which the activity fills later. unbind
 * drops all ten references again.
 */
package com.drarelor.android.part.question.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class NewQuestionDetailActivity$QuestionHeadHolder$$ViewBinder<T extends NewQuestionDetailActivity.QuestionHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_questiondetail_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_questiondetail_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_articledetail_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.wv_articledetail_description, "field 'mWvDescription'");
    target.mWvDescription = finder.castView(view, R.id.wv_articledetail_description, "field 'mWvDescription'");
    // The description names both the field and the onClick method, so a missing view reports both
    // of its uses.
    view = finder.findRequiredView(source, R.id.tv_questiondetail_asker, "field 'mTvAsker' and method 'onClick'");
    target.mTvAsker = finder.castView(view, R.id.tv_questiondetail_asker, "field 'mTvAsker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_questiondetail_createtime, "field 'mTvCreatetime'");
    target.mTvCreatetime = finder.castView(view, R.id.tv_questiondetail_createtime, "field 'mTvCreatetime'");
    view = finder.findRequiredView(source, R.id.add_question, "field 'mAddQuestion' and method 'onClick'");
    target.mAddQuestion = finder.castView(view, R.id.add_question, "field 'mAddQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_questiondetail_answercount, "field 'mTvAnswercount'");
    target.mTvAnswercount = finder.castView(view, R.id.tv_questiondetail_answercount, "field 'mTvAnswercount'");
    // The consultant list, its count label and their container are filled, shown or hidden later
    // by the activity's expert-answer request.
    view = finder.findRequiredView(source, R.id.lv_consultant_answer, "field 'lvConsultantAnswer'");
    target.lvConsultantAnswer = finder.castView(view, R.id.lv_consultant_answer, "field 'lvConsultantAnswer'");
    view = finder.findRequiredView(source, R.id.tv_consultant_count, "field 'tvConsultantCount'");
    target.tvConsultantCount = finder.castView(view, R.id.tv_consultant_count, "field 'tvConsultantCount'");
    view = finder.findRequiredView(source, R.id.ll_consultant_container, "field 'llConsultantContainer'");
    target.llConsultantContainer = finder.castView(view, R.id.ll_consultant_container, "field 'llConsultantContainer'");
  }

  /**
   * Clears the same ten fields that bind assigned, in the same order.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTag = null;
    target.mWvDescription = null;
    target.mTvAsker = null;
    target.mTvCreatetime = null;
    target.mAddQuestion = null;
    target.mTvAnswercount = null;
    target.lvConsultantAnswer = null;
    target.tvConsultantCount = null;
    target.llConsultantContainer = null;
  }
}
