/*
 * Attaches the header views of FaceAllActivity.HeadHolder by resource id. bind looks up each of
 * eleven views in the source, casts it into the matching holder field, and gives four of them
 * (pb_ring, iv_smile, rl_score, tv_month) click listeners built from this binder and the holder.
 * unbind sets the same eleven fields back to null.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceAllActivity$HeadHolder$$ViewBinder<T extends FaceAllActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the given description when an id is absent from the source, so
   * every one of these ids must be in the inflated header layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bigavatar, "field 'ivBigavatar'");
    target.ivBigavatar = finder.castView(view, R.id.iv_bigavatar, "field 'ivBigavatar'");
    view = finder.findRequiredView(source, R.id.iv_iv_bigavatar2, "field 'ivIvBigavatar2'");
    target.ivIvBigavatar2 = finder.castView(view, R.id.iv_iv_bigavatar2, "field 'ivIvBigavatar2'");
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    // The description names both the field and onClick because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.pb_ring, "field 'pbRing' and method 'onClick'");
    target.pbRing = finder.castView(view, R.id.pb_ring, "field 'pbRing'");
    view.setOnClickListener(new PbRingClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_smile, "field 'ivSmile' and method 'onClick'");
    target.ivSmile = finder.castView(view, R.id.iv_smile, "field 'ivSmile'");
    view.setOnClickListener(new SmileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onClick'");
    target.rlScore = finder.castView(view, R.id.rl_score, "field 'rlScore'");
    view.setOnClickListener(new ScoreClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view.setOnClickListener(new MonthClickListener(this, target));
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.item_iv_consultant_tag, "field 'itemIvConsultantTag'");
    target.itemIvConsultantTag = finder.castView(view, R.id.item_iv_consultant_tag, "field 'itemIvConsultantTag'");
  }

  /**
   * Clears every bound field so the holder keeps no references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBigavatar = null;
    target.ivIvBigavatar2 = null;
    target.rlAvatar = null;
    target.pbRing = null;
    target.ivSmile = null;
    target.ivAvatar = null;
    target.tvScore = null;
    target.rlScore = null;
    target.tvMonth = null;
    target.chart = null;
    target.itemIvConsultantTag = null;
  }
}
