/*
 * Wires the article footer holder's fields to views found in a source view, and sends clicks on
 * the share area to the holder's onClick. bind looks up each id with findRequiredView, casts the
 * result to the field's declared type with castView and stores it. unbind later sets the same
 * eight fields back to null, so when a field is added or removed both methods must change
 * together.
 */
package com.drarelor.android.part.article;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class ArticleDetailActivity$ArticleFootHolder$$ViewBinder<T extends ArticleDetailActivity.ArticleFootHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // source, so every listed id must exist in the footer layout.
    view = finder.findRequiredView(source, R.id.tv_articledetail_addcomment, "field 'tvAddcomment'");
    target.tvAddcomment = finder.castView(view, R.id.tv_articledetail_addcomment, "field 'tvAddcomment'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_commentscount, "field 'tvArticledetailCommentscount'");
    target.tvArticledetailCommentscount = finder.castView(view, R.id.tv_articledetail_commentscount, "field 'tvArticledetailCommentscount'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_commtents_count_bottom, "field 'tvCommtentsCount'");
    target.tvCommtentsCount = finder.castView(view, R.id.tv_articledetail_commtents_count_bottom, "field 'tvCommtentsCount'");
    view = finder.findRequiredView(source, R.id.iv_articledetail_agreecount, "field 'ivArticledetailAgreecount'");
    target.ivArticledetailAgreecount = finder.castView(view, R.id.iv_articledetail_agreecount, "field 'ivArticledetailAgreecount'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_agreecount, "field 'tvAgreecount'");
    target.tvAgreecount = finder.castView(view, R.id.tv_articledetail_agreecount, "field 'tvAgreecount'");
    view = finder.findRequiredView(source, R.id.ll_articledetail_bottom, "field 'llArticledetailBottom'");
    target.llArticledetailBottom = finder.castView(view, R.id.ll_articledetail_bottom, "field 'llArticledetailBottom'");
    view = finder.findRequiredView(source, R.id.ll_articledetail_commentscount, "field 'll_articledetail_commentscount'");
    target.ll_articledetail_commentscount = finder.castView(view, R.id.ll_articledetail_commentscount, "field 'll_articledetail_commentscount'");
    // The share view is both stored in a field and given a click listener.
    // DebouncingOnClickListener ignores repeat clicks that fire in quick succession before calling
    // the holder's onClick.
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener that bind set on the share view stays
    // on that view.
    target.tvAddcomment = null;
    target.tvArticledetailCommentscount = null;
    target.tvCommtentsCount = null;
    target.ivArticledetailAgreecount = null;
    target.tvAgreecount = null;
    target.llArticledetailBottom = null;
    target.ll_articledetail_commentscount = null;
    target.rlShare = null;
  }
}
