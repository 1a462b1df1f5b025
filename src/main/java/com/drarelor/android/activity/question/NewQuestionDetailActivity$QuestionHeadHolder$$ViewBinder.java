/*
 * Wires the question header holder's seven views from its layout and sets click listeners on the
 * asker name and on the add-question view. The holder's bind reads these fields, so they stay null
 * until this bind has run. Unbind sets all seven back to null.
 */
package com.drarelor.android.activity.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class NewQuestionDetailActivity$QuestionHeadHolder$$ViewBinder<T extends NewQuestionDetailActivity.QuestionHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call fails with the given description string when the id is missing
    // from the layout, so a layout without one of these views stops binding at that point.
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_questiondetail_title, "field 'mTvTitle'"), R.id.tv_questiondetail_title, "field 'mTvTitle'");
    target.mTvTag = finder.castView((View) finder.findRequiredView(source, R.id.tv_articledetail_tag, "field 'mTvTag'"), R.id.tv_articledetail_tag, "field 'mTvTag'");
    target.mWvDescription = finder.castView((View) finder.findRequiredView(source, R.id.wv_articledetail_description, "field 'mWvDescription'"), R.id.wv_articledetail_description, "field 'mWvDescription'");
    View view;
    // For the two clickable views, the lookup result is kept in view so the same instance gets
    // both the field and the click listener; the description names the field and the onClick
    // method together.
    view = finder.findRequiredView(source, R.id.tv_questiondetail_asker, "field 'mTvAsker' and method 'onClick'");
    target.mTvAsker = finder.castView(view, R.id.tv_questiondetail_asker, "field 'mTvAsker'");
    view.setOnClickListener(new x(this, target));
    target.mTvCreatetime = finder.castView((View) finder.findRequiredView(source, R.id.tv_questiondetail_createtime, "field 'mTvCreatetime'"), R.id.tv_questiondetail_createtime, "field 'mTvCreatetime'");
    view = finder.findRequiredView(source, R.id.add_question, "field 'mAddQuestion' and method 'onClick'");
    target.mAddQuestion = finder.castView(view, R.id.add_question, "field 'mAddQuestion'");
    view.setOnClickListener(new y(this, target));
    target.mTvAnswercount = finder.castView((View) finder.findRequiredView(source, R.id.tv_questiondetail_answercount, "field 'mTvAnswercount'"), R.id.tv_questiondetail_answercount, "field 'mTvAnswercount'");
  }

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
