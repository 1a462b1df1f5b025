/*
 * Connects the activity's sixteen view fields to views looked up by id in the given source, and
 * clears them all again on unbind.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioDetailsActivity2$$ViewBinder<T extends com.drarelor.android.part.newaudio.activity.AudioDetailsActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with an error naming the quoted field
   * when the id is absent from source. castView then converts it to the field's declared type and
   * fails the same way on a type mismatch. Every binding is required, so a layout that lacks any
   * one of these ids stops binding at that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.sw_audio_detail, "field 'swAudioDetail'");
    target.swAudioDetail = finder.castView(view, R.id.sw_audio_detail, "field 'swAudioDetail'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    view = finder.findRequiredView(source, R.id.bar_layout, "field 'barLayout'");
    target.barLayout = finder.castView(view, R.id.bar_layout, "field 'barLayout'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.rl_btn, "field 'rlBtn'");
    target.rlBtn = finder.castView(view, R.id.rl_btn, "field 'rlBtn'");
    view = finder.findRequiredView(source, R.id.playbar, "field 'playbar'");
    target.playbar = finder.castView(view, R.id.playbar, "field 'playbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_audition_time, "field 'tvAuditionTime'");
    target.tvAuditionTime = finder.castView(view, R.id.tv_audition_time, "field 'tvAuditionTime'");
    view = finder.findRequiredView(source, R.id.fl_audition_time, "field 'flAuditionTime'");
    target.flAuditionTime = finder.castView(view, R.id.fl_audition_time, "field 'flAuditionTime'");
    view = finder.findRequiredView(source, R.id.iv_invite_Code, "field 'ivInviteCode'");
    target.ivInviteCode = finder.castView(view, R.id.iv_invite_Code, "field 'ivInviteCode'");
  }

  /**
   * Nulls exactly the fields that bind sets, so the target stops referencing the views; a field
   * added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewpager = null;
    target.coordinatorLayout = null;
    target.swAudioDetail = null;
    target.titleBar = null;
    target.rlContent = null;
    target.barLayout = null;
    target.llContainer = null;
    target.ivCover = null;
    target.btnBuy = null;
    target.rlBtn = null;
    target.playbar = null;
    target.tvMoney = null;
    target.tvAuditionTime = null;
    target.flAuditionTime = null;
    target.ivInviteCode = null;
  }
}
