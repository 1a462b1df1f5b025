/*
 * Binds the twelve views of the article header holder, finding each required view by id in source
 * and casting it to the declared field type, and clears all twelve in unbind. The holder reads
 * these fields in bindData, and the activity returns wvContent as its content WebView, so binding
 * must happen before either is used.
 */
package com.drarelor.newpack.detaillist;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ArticleDetailActivity$ArticleHeadHolder$$ViewBinder<T extends ArticleDetailActivity.ArticleHeadHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * A missing id or a view of the wrong type stops binding at that step, so the fields after it
     * stay null.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ivAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.iv_articledetail_header_avatar, "field 'ivAvatar'"), R.id.iv_articledetail_header_avatar, "field 'ivAvatar'");
        target.ivConsultantTag = finder.castView(finder.<View>findRequiredView(source, R.id.iv_consultant_tag, "field 'ivConsultantTag'"), R.id.iv_consultant_tag, "field 'ivConsultantTag'");
        // The field takes a FrameLayout, so the view with this id must be a FrameLayout.
        target.ffArticledetailHeaderAvatar = finder.castView(finder.<View>findRequiredView(source, R.id.ff_articledetail_header_avatar, "field 'ffArticledetailHeaderAvatar'"), R.id.ff_articledetail_header_avatar, "field 'ffArticledetailHeaderAvatar'");
        target.tvAuthor = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_header_author, "field 'tvAuthor'"), R.id.tv_articledetail_header_author, "field 'tvAuthor'");
        target.submittime = finder.castView(finder.<View>findRequiredView(source, R.id.item_articledetail_header_submittime, "field 'submittime'"), R.id.item_articledetail_header_submittime, "field 'submittime'");
        // Must be a FollowUnFollowButtonView in the layout; the holder calls setData and
        // setVisibility on it.
        target.followview = finder.castView(finder.<View>findRequiredView(source, R.id.followview, "field 'followview'"), R.id.followview, "field 'followview'");
        target.rlTitleview = finder.castView(finder.<View>findRequiredView(source, R.id.rl_titleview, "field 'rlTitleview'"), R.id.rl_titleview, "field 'rlTitleview'");
        target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_title, "field 'tvTitle'"), R.id.tv_articledetail_title, "field 'tvTitle'");
        target.tvViewcount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_viewcount, "field 'tvViewcount'"), R.id.tv_articledetail_viewcount, "field 'tvViewcount'");
        target.tvCategory = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_category, "field 'tvCategory'"), R.id.tv_articledetail_category, "field 'tvCategory'");
        // Must be a WebView. The holder fills it with the article body, and getContentWebView
        // hands it to the activity.
        target.wvContent = finder.castView(finder.<View>findRequiredView(source, R.id.wv_articledetail_content, "field 'wvContent'"), R.id.wv_articledetail_content, "field 'wvContent'");
        target.tvCommentcount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_showallcommentcount, "field 'tvCommentcount'"), R.id.tv_articledetail_showallcommentcount, "field 'tvCommentcount'");
    }

    /**
     * Nulling wvContent drops only the holder's reference; the WebView itself is not destroyed
     * here.
     */
    @Override public void unbind(T target) {
        target.ivAvatar = null;
        target.ivConsultantTag = null;
        target.ffArticledetailHeaderAvatar = null;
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
