/*
 * Binds QuestionHeadHolder's fields through ButterKnife: bind finds each view by id in source and
 * casts it into the matching field, and unbind clears those fields. The asker and add-question
 * views also get click listeners that forward to the holder's single onClick, which tells them
 * apart by view id. bind must run after the head layout has been inflated and before any field is
 * read, or the lookups fail.
 */
package com.drarelor.android.activity.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class QuestionDetailActivity$QuestionHeadHolder$$ViewBinder<T extends QuestionDetailActivity.QuestionHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_questiondetail_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_questiondetail_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_tag, "field 'mTvTag'");
    target.mTvTag = finder.castView(view, R.id.tv_articledetail_tag, "field 'mTvTag'");
    view = finder.findRequiredView(source, R.id.wv_articledetail_description, "field 'mWvDescription'");
    target.mWvDescription = finder.castView(view, R.id.wv_articledetail_description, "field 'mWvDescription'");
    // The description names both the field and the method, so if the view is missing the failure
    // mentions both. The same view object then gets the click listener below.
    view = finder.findRequiredView(source, R.id.tv_questiondetail_asker, "field 'mTvAsker' and method 'onClick'");
    target.mTvAsker = finder.castView(view, R.id.tv_questiondetail_asker, "field 'mTvAsker'");
    // ButterKnife's debouncing listener ignores a second click that comes in quick succession, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_questiondetail_createtime, "field 'mTvCreatetime'");
    target.mTvCreatetime = finder.castView(view, R.id.tv_questiondetail_createtime, "field 'mTvCreatetime'");
    view = finder.findRequiredView(source, R.id.add_question, "field 'mAddQuestion' and method 'onClick'");
    target.mAddQuestion = finder.castView(view, R.id.add_question, "field 'mAddQuestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_questiondetail_answercount, "field 'mTvAnswercount'");
    target.mTvAnswercount = finder.castView(view, R.id.tv_questiondetail_answercount, "field 'mTvAnswercount'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTag = null;
    target.mWvDescription = null;
    target.mTvAsker = null;
    target.mTvCreatetime = null;
    target.mAddQuestion = null;
    target.mTvAnswercount = null;
  }
}
