/*
 * Connects a FaceAllActivity.HeadHolder to its header layout. bind finds each annotated view by id
 * in source, casts it to the field's type and stores it on the holder, then attaches debounced
 * click listeners that call the holder's handlers. unbind clears the same ten fields. bind must
 * run before the holder reads any of these fields.
 */
package com.drarelor.android.part.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class FaceAllActivity$HeadHolder$$ViewBinder<T extends FaceAllActivity.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.iv_bigavatar, "field 'ivBigavatar'");
    target.ivBigavatar = finder.castView(view, R.id.iv_bigavatar, "field 'ivBigavatar'");
    view = finder.findRequiredView(source, R.id.iv_iv_bigavatar2, "field 'ivIvBigavatar2'");
    target.ivIvBigavatar2 = finder.castView(view, R.id.iv_iv_bigavatar2, "field 'ivIvBigavatar2'");
    view = finder.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar'");
    target.rlAvatar = finder.castView(view, R.id.rl_avatar, "field 'rlAvatar'");
    view = finder.findRequiredView(source, R.id.pb_ring, "field 'pbRing' and method 'onClick'");
    target.pbRing = finder.castView(view, R.id.pb_ring, "field 'pbRing'");
    // Debounced listeners drop rapid repeat clicks. pb_ring, iv_smile and rl_score all share the
    // single onClick(View) handler, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_smile, "field 'ivSmile' and method 'onClick'");
    target.ivSmile = finder.castView(view, R.id.iv_smile, "field 'ivSmile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.iv_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.rl_score, "field 'rlScore' and method 'onClick'");
    target.rlScore = finder.castView(view, R.id.rl_score, "field 'rlScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tvMonth' and method 'onClick'");
    target.tvMonth = finder.castView(view, R.id.tv_month, "field 'tvMonth'");
    // tv_month goes to the no-argument onClick overload, which opens the month picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.chart, "field 'chart'");
    target.chart = finder.castView(view, R.id.chart, "field 'chart'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ivBigavatar = null;
    target.ivIvBigavatar2 = null;
    target.rlAvatar = null;
    target.pbRing = null;
    target.ivSmile = null;
    target.avatarView = null;
    target.tvScore = null;
    target.rlScore = null;
    target.tvMonth = null;
    target.chart = null;
  }
}
