/*
 * Binds the seven views of the article footer holder. Each bind step finds a required view in
 * source by id and casts it to the target field's type, and unbind sets the same seven fields back
 * to null. The description strings name the field in the error raised when a view is missing or
 * has the wrong type.
 */
package com.drarelor.newpack.detaillist;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ArticleDetailActivity$ArticleFootHolder$$ViewBinder<T extends ArticleDetailActivity.ArticleFootHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Fields are bound in order, so a missing view stops binding at that step and leaves the later
     * fields unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvAddcomment = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_addcomment, "field 'tvAddcomment'"), R.id.tv_articledetail_addcomment, "field 'tvAddcomment'");
        // The target field here is an ImageView, so the layout's view with this id must be an
        // ImageView for the cast to succeed.
        target.tvArticledetailCommentscount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_commentscount, "field 'tvArticledetailCommentscount'"), R.id.tv_articledetail_commentscount, "field 'tvArticledetailCommentscount'");
        target.tvCommtentsCount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_commtents_count_bottom, "field 'tvCommtentsCount'"), R.id.tv_articledetail_commtents_count_bottom, "field 'tvCommtentsCount'");
        target.ivArticledetailAgreecount = finder.castView(finder.<View>findRequiredView(source, R.id.iv_articledetail_agreecount, "field 'ivArticledetailAgreecount'"), R.id.iv_articledetail_agreecount, "field 'ivArticledetailAgreecount'");
        target.tvAgreecount = finder.castView(finder.<View>findRequiredView(source, R.id.tv_articledetail_agreecount, "field 'tvAgreecount'"), R.id.tv_articledetail_agreecount, "field 'tvAgreecount'");
        target.llArticledetailBottom = finder.castView(finder.<View>findRequiredView(source, R.id.ll_articledetail_bottom, "field 'llArticledetailBottom'"), R.id.ll_articledetail_bottom, "field 'llArticledetailBottom'");
        target.ll_articledetail_commentscount = finder.castView(finder.<View>findRequiredView(source, R.id.ll_articledetail_commentscount, "field 'll_articledetail_commentscount'"), R.id.ll_articledetail_commentscount, "field 'll_articledetail_commentscount'");
    }

    /**
     * Only the fields are cleared. Click listeners that the footer holder set on these views stay
     * attached.
     */
    @Override public void unbind(T target) {
        target.tvAddcomment = null;
        target.tvArticledetailCommentscount = null;
        target.tvCommtentsCount = null;
        target.ivArticledetailAgreecount = null;
        target.tvAgreecount = null;
        target.llArticledetailBottom = null;
        target.ll_articledetail_commentscount = null;
    }
}
