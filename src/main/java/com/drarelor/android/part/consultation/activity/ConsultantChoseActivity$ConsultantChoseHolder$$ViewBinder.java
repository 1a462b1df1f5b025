/*
 * Fills the nine view fields of ConsultantChoseActivity.ConsultantChoseHolder from a row layout
 * and clears them on unbind. Each id is required, so a row layout lacking one fails here rather
 * than in onBind, which reads every field. rb_chose and bg are stored without a cast because their
 * fields are plain View, and onBind only needs setSelected, a click listener and a background
 * colour on them. No listener is set here; the holder attaches its own per row in onBind.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultantChoseActivity$ConsultantChoseHolder$$ViewBinder<T extends ConsultantChoseActivity.ConsultantChoseHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted text names the field in the error raised if the lookup or the cast fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rb_chose, "field 'rbChose'");
        target.rbChose = view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
        target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
        view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
        target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
        view = finder.findRequiredView(source, R.id.tv_answercount, "field 'tvAnswercount'");
        target.tvAnswercount = finder.castView(view, R.id.tv_answercount, "field 'tvAnswercount'");
        view = finder.findRequiredView(source, R.id.tv_agreecount, "field 'tvAgreecount'");
        target.tvAgreecount = finder.castView(view, R.id.tv_agreecount, "field 'tvAgreecount'");
        view = finder.findRequiredView(source, R.id.tv_goodat, "field 'tvGoodat'");
        target.tvGoodat = finder.castView(view, R.id.tv_goodat, "field 'tvGoodat'");
        view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
        target.bg = view;
    }

    /**
     * Nulling the fields lets the row's inflated views be released even while the holder object is
     * still referenced.
     */
    @Override public void unbind(T target) {
        target.rbChose = null;
        target.avatar = null;
        target.tvNickname = null;
        target.tvLevel = null;
        target.llTop = null;
        target.tvAnswercount = null;
        target.tvAgreecount = null;
        target.tvGoodat = null;
        target.bg = null;
    }
}
