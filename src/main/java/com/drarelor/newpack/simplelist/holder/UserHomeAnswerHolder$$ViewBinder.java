/*
 * Fills the four view fields of UserHomeAnswerHolder from a source, looking each one up by
 * resource id. bind finds each view with findRequiredView and casts it to the field's type, and
 * unbind sets all four back to null. The text passed with each lookup names the field in the error
 * the Finder raises when a required view is missing.
 */
package com.drarelor.newpack.simplelist.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserHomeAnswerHolder$$ViewBinder<T extends UserHomeAnswerHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.item_answer_detail, "field 'itemAnswerDetail'");
        target.itemAnswerDetail = finder.castView(view, R.id.item_answer_detail, "field 'itemAnswerDetail'");
        view = (View) finder.findRequiredView(source, R.id.answer_tv_title, "field 'answerTvTitle'");
        target.answerTvTitle = finder.castView(view, R.id.answer_tv_title, "field 'answerTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_update_time_answer, "field 'tvUpdateTimeAnswer'");
        target.tvUpdateTimeAnswer = finder.castView(view, R.id.tv_update_time_answer, "field 'tvUpdateTimeAnswer'");
        view = (View) finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'");
        target.facePraiseView = finder.castView(view, R.id.face_praiseView, "field 'facePraiseView'");
    }

    /**
     * After unbind the holder's fields are null, so onBind must not run again until bind has been
     * called.
     */
    @Override public void unbind(T target) {
        target.itemAnswerDetail = null;
        target.answerTvTitle = null;
        target.tvUpdateTimeAnswer = null;
        target.facePraiseView = null;
    }
}
