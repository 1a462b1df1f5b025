/*
 * Wires the article header holder's ten fields to views in a source view, looking up each by id
 * and casting it to the field's declared type. Unlike the footer binder it sets no click
 * listeners. unbind clears the same ten fields that bind fills, so a field added to the holder
 * needs a line in both methods.
 */
package com.drarelor.android.part.article;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ArticleDetailActivity$ArticleHeadHolder$$ViewBinder<T extends ArticleDetailActivity.ArticleHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws, naming the quoted field, when its id is absent from the
    // source. castView throws when the view found is not of the field's type. The header layout
    // must therefore contain all ten ids, each with a matching view class.
    view = finder.findRequiredView(source, R.id.ff_articledetail_header_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.ff_articledetail_header_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_header_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_articledetail_header_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.item_articledetail_header_submittime, "field 'submittime'");
    target.submittime = finder.castView(view, R.id.item_articledetail_header_submittime, "field 'submittime'");
    view = finder.findRequiredView(source, R.id.followview, "field 'followview'");
    target.followview = finder.castView(view, R.id.followview, "field 'followview'");
    view = finder.findRequiredView(source, R.id.rl_titleview, "field 'rlTitleview'");
    target.rlTitleview = finder.castView(view, R.id.rl_titleview, "field 'rlTitleview'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_articledetail_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_viewcount, "field 'tvViewcount'");
    target.tvViewcount = finder.castView(view, R.id.tv_articledetail_viewcount, "field 'tvViewcount'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_articledetail_category, "field 'tvCategory'");
    // ArticleDetailActivity.createWebView returns this web view, so the field holds null until
    // bind has run.
    view = finder.findRequiredView(source, R.id.wv_articledetail_content, "field 'wvContent'");
    target.wvContent = finder.castView(view, R.id.wv_articledetail_content, "field 'wvContent'");
    view = finder.findRequiredView(source, R.id.tv_articledetail_showallcommentcount, "field 'tvCommentcount'");
    target.tvCommentcount = finder.castView(view, R.id.tv_articledetail_showallcommentcount, "field 'tvCommentcount'");
  }

  @Override
  public void unbind(T target) {
    target.avatarView = null;
    target.tvAuthor = null;
    target.submittime = null;
    target.followview = null;
    target.rlTitleview = null;
    target.tvTitle = null;
    target.tvViewcount = null;
    target.tvCategory = null;
    target.wvContent = null;
    target.tvCommentcount = null;
  }
}
