/*
 * Copies each view of the score-and-level screen into the matching field of
 * UserScoreLevelActivity, or of a subclass, when ButterKnife binds it, and sets all nine fields
 * back to null when it unbinds.
 */
package com.drarelor.android.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class UserScoreLevelActivity$$ViewBinder<T extends UserScoreLevelActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For every field, findRequiredView looks the id up under source and castView casts the result
     * to the field's type; the quoted text names the field so a failure message can say which
     * binding broke.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = (SimpleDraweeView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUsername'");
        target.tvUsername = (TextView) finder.castView(view, R.id.tv_user_nickname, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
        target.tvLevel = (TextView) finder.castView(view, R.id.tv_level, "field 'tvLevel'");
        view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
        view = finder.findRequiredView(source, R.id.tv_level_left, "field 'tvLevelLeft'");
        target.tvLevelLeft = (TextView) finder.castView(view, R.id.tv_level_left, "field 'tvLevelLeft'");
        // The label keeps the field's spelling tvLevleRight, so it matches the name declared in
        // the activity.
        view = finder.findRequiredView(source, R.id.tv_level_right, "field 'tvLevleRight'");
        target.tvLevleRight = (TextView) finder.castView(view, R.id.tv_level_right, "field 'tvLevleRight'");
        view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
        target.pbProgress = (ProgressBar) finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
        view = finder.findRequiredView(source, R.id.lv_levels_rule, "field 'llLevelRule'");
        target.llLevelRule = (LinearLayout) finder.castView(view, R.id.lv_levels_rule, "field 'llLevelRule'");
        view = finder.findRequiredView(source, R.id.lv_score_rule, "field 'llScoreRule'");
        target.llScoreRule = (LinearLayout) finder.castView(view, R.id.lv_score_rule, "field 'llScoreRule'");
    }

    /**
     * Clearing every field lets the activity drop its references to the views; a field read after
     * this call is null until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.ivAvatar = null;
        target.tvUsername = null;
        target.tvLevel = null;
        target.tvScore = null;
        target.tvLevelLeft = null;
        target.tvLevleRight = null;
        target.pbProgress = null;
        target.llLevelRule = null;
        target.llScoreRule = null;
    }
}
