/*
 * Wires the score-and-level screen's view fields to the views in its layout, then clears them
 * again. bind looks up each id in the source, casts it to the field's declared type and stores it
 * on the target. unbind sets those same fields back to null, so the target no longer holds views
 * from a torn-down screen. The two methods must cover the same ten fields.
 */
package com.drarelor.android.part.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class UserScoreLevelActivity$$ViewBinder<T extends UserScoreLevelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: ButterKnife's finder throws when an id is absent from the source, and
   * the quoted field name goes into its message. A layout missing any of these ten ids therefore
   * fails here rather than later with a null field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_user_nickname, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.tv_level_left, "field 'tvLevelLeft'");
    target.tvLevelLeft = finder.castView(view, R.id.tv_level_left, "field 'tvLevelLeft'");
    view = finder.findRequiredView(source, R.id.tv_level_right, "field 'tvLevleRight'");
    target.tvLevleRight = finder.castView(view, R.id.tv_level_right, "field 'tvLevleRight'");
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pbProgress'");
    target.pbProgress = finder.castView(view, R.id.pb_progress, "field 'pbProgress'");
    view = finder.findRequiredView(source, R.id.lv_levels_rule, "field 'llLevelRule'");
    target.llLevelRule = finder.castView(view, R.id.lv_levels_rule, "field 'llLevelRule'");
    view = finder.findRequiredView(source, R.id.lv_score_rule, "field 'llScoreRule'");
    target.llScoreRule = finder.castView(view, R.id.lv_score_rule, "field 'llScoreRule'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
  }

  /**
   * Nulls exactly the fields bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.tvScore = null;
    target.tvLevelLeft = null;
    target.tvLevleRight = null;
    target.pbProgress = null;
    target.llLevelRule = null;
    target.llScoreRule = null;
    target.rlContent = null;
  }
}
