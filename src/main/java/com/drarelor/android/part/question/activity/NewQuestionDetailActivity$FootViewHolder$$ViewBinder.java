/*
 * Binds the question footer's view fields on a FootViewHolder by resource id and clears them
 * again. bind looks up each required view in source, casts it to the field's type and stores it on
 * the target. The agree area and the share icon also get a debouncing listener that forwards
 * clicks to target.onClick. unbind nulls the same five fields, so the holder stops referencing the
 * views.
 */
package com.drarelor.android.part.question.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class NewQuestionDetailActivity$FootViewHolder$$ViewBinder<T extends NewQuestionDetailActivity.FootViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    target.mEtAddanswer = finder.castView(view, R.id.et_questiondetail_addanswer, "field 'mEtAddanswer'");
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree'");
    target.ivAgree = finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    view = finder.findRequiredView(source, R.id.tv_agreecount, "field 'tvAgreecount'");
    target.tvAgreecount = finder.castView(view, R.id.tv_agreecount, "field 'tvAgreecount'");
    view = finder.findRequiredView(source, R.id.rl_agree, "field 'rlAgree' and method 'onClick'");
    target.rlAgree = finder.castView(view, R.id.rl_agree, "field 'rlAgree'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the views can be released while the holder object
   * lives on.
   */
  @Override public void unbind(T target) {
    target.mEtAddanswer = null;
    target.ivAgree = null;
    target.tvAgreecount = null;
    target.rlAgree = null;
    target.ivShare = null;
  }
}
