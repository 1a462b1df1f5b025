/*
 * Connects a QuestionPage to its layout. bind looks up each required view by id in the source and
 * casts it into the matching target field. It also attaches debouncing click listeners that
 * forward to search, changeCategory and askQuestions. unbind clears only the five view fields. The
 * listeners stay attached to their views.
 */
package com.drarelor.android.part.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class QuestionPage$$ViewBinder<T extends com.drarelor.android.part.pagelevle1.QuestionPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the source, so
    // every listed view must exist in the inflated layout.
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
    // The search button is not stored in a field; only its click listener is kept, through the
    // view itself.
    view = finder.findRequiredView(source, R.id.iv_questions_tiltebar_search, "method 'search'");
    // The debouncing listener ignores a second click that arrives in quick succession, so one tap
    // triggers the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_question_changecategory, "method 'changeCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_questions_titlebar_ask, "method 'askQuestions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.askQuestions();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here, which lets the views be released while the page object lives
    // on.
    target.tabs = null;
    target.rl_titlebar = null;
    target.tvTitle = null;
    target.ivChoseCategory = null;
    target.vp_list = null;
  }
}
