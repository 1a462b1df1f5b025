/*
 * Binds the chart header's views to a HeadHolder's fields and clears them in unbind. bind requires
 * each id to be present in source and casts the view to the field's type. It also gives pbRing,
 * ivSmile and rlScore a debouncing click listener that forwards to target.onClick. unbind only
 * drops the eleven references.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class FaceOfTheWeekActivity$HeadHolder$$ViewBinder<T extends FaceOfTheWeekActivity.HeadHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
    view = finder.findRequiredView(source, R.id.iv_bigavatar, "field 'ivBigavatar'");
    target.ivBigavatar = finder.castView(view, R.id.iv_bigavatar, "field 'ivBigavatar'");
    view = finder.findRequiredView(source, R.id.iv_iv_bigavatar2, "field 'ivIvBigavatar2'");
    target.ivIvBigavatar2 = finder.castView(view, R.id.iv_iv_bigavatar2, "field 'ivIvBigavatar2'");
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    // The names cross over here: id iv_number1_avatar fills field iv_avatar, while id iv_avatar
    // fills ivAvatar. When editing the layout, go by the id, not the field name.
    view = finder.findRequiredView(source, R.id.iv_number1_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_number1_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.pb_ring, "field 'pbRing' and method 'onClick'");
    target.pbRing = finder.castView(view, R.id.pb_ring, "field 'pbRing'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // All three click listeners pass their view to the same onClick, which tells the sources
        // apart by view id.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_smile, "field 'ivSmile' and method 'onClick'");
    target.ivSmile = finder.castView(view, R.id.iv_smile, "field 'ivSmile'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onClick'");
    target.rlScore = finder.castView(view, R.id.rl_score, "field 'rlScore'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * The listeners stay on the views after this and still refer to target.
   */
  @Override public void unbind(T target) {
    target.tvMonth = null;
    target.chart = null;
    target.ivBigavatar = null;
    target.ivIvBigavatar2 = null;
    target.rlAvatar = null;
    target.iv_avatar = null;
    target.pbRing = null;
    target.ivSmile = null;
    target.ivAvatar = null;
    target.tvScore = null;
    target.rlScore = null;
  }
}
