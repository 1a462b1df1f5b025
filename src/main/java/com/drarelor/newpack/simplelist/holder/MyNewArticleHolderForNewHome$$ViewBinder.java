/*
 * Connects a MyNewArticleHolderForNewHome to its layout: bind finds each of the seven article row
 * views by id in the source and assigns the cast view to the matching holder field, and unbind
 * sets those fields back to null.
 */
package com.drarelor.newpack.simplelist.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.ArticlePraiseView;

public class MyNewArticleHolderForNewHome$$ViewBinder<T extends MyNewArticleHolderForNewHome> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the layout and names the field in
   * the message; the cast goes to the field's declared type, which for the support id is
   * ArticlePraiseView rather than TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_lv_article_snapshot, "field 'ivItemLvArticleSnapshot'");
    target.ivItemLvArticleSnapshot = finder.castView(view, R.id.iv_item_lv_article_snapshot, "field 'ivItemLvArticleSnapshot'");
    view = finder.findRequiredView(source, R.id.tv_item_lv_article_title, "field 'tvItemLvArticleTitle'");
    target.tvItemLvArticleTitle = finder.castView(view, R.id.tv_item_lv_article_title, "field 'tvItemLvArticleTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_lv_article_author, "field 'tvItemLvArticleAuthor'");
    target.tvItemLvArticleAuthor = finder.castView(view, R.id.tv_item_lv_article_author, "field 'tvItemLvArticleAuthor'");
    view = finder.findRequiredView(source, R.id.tv_item_lv_article_submittime, "field 'tvItemLvArticleSubmittime'");
    target.tvItemLvArticleSubmittime = finder.castView(view, R.id.tv_item_lv_article_submittime, "field 'tvItemLvArticleSubmittime'");
    view = finder.findRequiredView(source, R.id.tv_item_lv_article_read, "field 'tvItemLvArticleRead'");
    target.tvItemLvArticleRead = finder.castView(view, R.id.tv_item_lv_article_read, "field 'tvItemLvArticleRead'");
    view = finder.findRequiredView(source, R.id.tv_item_lv_article_comment, "field 'tvItemLvArticleComment'");
    target.tvItemLvArticleComment = finder.castView(view, R.id.tv_item_lv_article_comment, "field 'tvItemLvArticleComment'");
    view = finder.findRequiredView(source, R.id.tv_item_lv_article_support, "field 'tvItemLvArticleSupport'");
    target.tvItemLvArticleSupport = finder.castView(view, R.id.tv_item_lv_article_support, "field 'tvItemLvArticleSupport'");
  }

  /**
   * Clearing the fields releases the views from the holder, so bind must run again before the
   * holder's views are used.
   */
  @Override public void unbind(T target) {
    target.ivItemLvArticleSnapshot = null;
    target.tvItemLvArticleTitle = null;
    target.tvItemLvArticleAuthor = null;
    target.tvItemLvArticleSubmittime = null;
    target.tvItemLvArticleRead = null;
    target.tvItemLvArticleComment = null;
    target.tvItemLvArticleSupport = null;
  }
}
