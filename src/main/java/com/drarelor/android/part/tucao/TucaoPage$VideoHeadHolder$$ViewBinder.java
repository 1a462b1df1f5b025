/*
 * Binds the eight views of the video header's layout to the VideoHeadHolder fields: player,
 * danmaku view, comment box, publish button, container, cover image, play icon and back button.
 * Each is found by id within source and cast to its field's type. unbind nulls all eight.
 */
package com.drarelor.android.part.tucao;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TucaoPage$VideoHeadHolder$$ViewBinder<T extends TucaoPage.VideoHeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.player, "field 'mPlayer'");
    target.mPlayer = finder.castView(view, R.id.player, "field 'mPlayer'");
    view = finder.findRequiredView(source, R.id.dv_danmu_video, "field 'mDvDanmu'");
    target.mDvDanmu = finder.castView(view, R.id.dv_danmu_video, "field 'mDvDanmu'");
    view = finder.findRequiredView(source, R.id.et_tucaodetail_head_comment_video, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_tucaodetail_head_comment_video, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.bt_tucaodetail_head_publishtucao_video, "field 'mBtPublish'");
    target.mBtPublish = finder.castView(view, R.id.bt_tucaodetail_head_publishtucao_video, "field 'mBtPublish'");
    view = finder.findRequiredView(source, R.id.ll_container_head_video, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container_head_video, "field 'mLlContainer'");
    // iv_bg and iv_back are also used by the picture header, but lookups are scoped to source, so
    // each header finds the views of its own inflated layout.
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_icon_play, "field 'mIconPlay'");
    target.mIconPlay = finder.castView(view, R.id.iv_icon_play, "field 'mIconPlay'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * Clears the same eight fields bind set, so the holder drops its view references.
   */
  @Override public void unbind(T target) {
    target.mPlayer = null;
    target.mDvDanmu = null;
    target.mEtComment = null;
    target.mBtPublish = null;
    target.mLlContainer = null;
    target.mIvBg = null;
    target.mIconPlay = null;
    target.ivBack = null;
  }
}
