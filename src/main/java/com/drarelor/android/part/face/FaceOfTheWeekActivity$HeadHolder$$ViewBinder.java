/*
 * Looks up each view of the chart header by id in the source and stores it in the matching
 * HeadHolder field. For pb_ring, iv_smile and rl_score it also sets a click listener that calls
 * the holder's onClick. unbind sets every field back to null. Each lookup uses findRequiredView,
 * so binding fails at once if the layout lacks any of the ids. The string passed with each id
 * names the field, and for clickable views the method, so that failure can name what was not
 * found.
 */
package com.drarelor.android.part.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class FaceOfTheWeekActivity$HeadHolder$$ViewBinder<T extends com.drarelor.android.part.face.FaceOfTheWeekActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the order the header layout is read, and each castView uses the type of
   * the field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_number1_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_number1_avatar, "field 'iv_avatar'");
    // The description names both the field and the method because this one view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.pb_ring, "field 'pbRing' and method 'onClick'");
    target.pbRing = finder.castView(view, R.id.pb_ring, "field 'pbRing'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_smile, "field 'ivSmile' and method 'onClick'");
    target.ivSmile = finder.castView(view, R.id.iv_smile, "field 'ivSmile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onClick'");
    target.rlScore = finder.castView(view, R.id.rl_score, "field 'rlScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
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
