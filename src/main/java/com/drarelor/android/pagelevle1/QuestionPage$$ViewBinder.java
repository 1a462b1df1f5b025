/*
 * Binds QuestionPage's five view fields by id and gives three further views click listeners: one
 * for search, one for changing the category and one for asking a question. Each listener class is
 * built with this binder and the target. unbind clears only the five fields, so the listeners stay
 * attached to their views.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class QuestionPage$$ViewBinder<T extends QuestionPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs_question_list, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs_question_list, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.rl_titlebar, "field 'rl_titlebar'");
    target.rl_titlebar = finder.castView(view, R.id.rl_titlebar, "field 'rl_titlebar'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_category, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_titlebar_category, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_questions_titlebar_changecategory, "field 'ivChoseCategory'");
    target.ivChoseCategory = finder.castView(view, R.id.iv_questions_titlebar_changecategory, "field 'ivChoseCategory'");
    view = finder.findRequiredView(source, R.id.vp_page_question_list, "field 'vp_list'");
    target.vp_list = finder.castView(view, R.id.vp_page_question_list, "field 'vp_list'");
    // The 'method' description marks a view that is looked up only to receive a click listener and
    // is never stored in a field.
    view = finder.findRequiredView(source, R.id.iv_questions_tiltebar_search, "method 'search'");
    view.setOnClickListener(new SearchClickListener(this,target));
    view = finder.findRequiredView(source, R.id.ll_question_changecategory, "method 'changeCategory'");
    view.setOnClickListener(new ChangeCategoryClickListener(this,target));
    view = finder.findRequiredView(source, R.id.iv_questions_titlebar_ask, "method 'askQuestions'");
    view.setOnClickListener(new AskQuestionsClickListener(this,target));
  }

  /**
   * Covers only the stored fields; the three clickable views were never assigned to the target.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.rl_titlebar = null;
    target.tvTitle = null;
    target.ivChoseCategory = null;
    target.vp_list = null;
  }
}
