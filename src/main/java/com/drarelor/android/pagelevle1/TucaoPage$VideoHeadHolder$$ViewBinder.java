/*
 * Assigns the eight views of a VideoHeadHolder from its inflated layout and nulls them in unbind:
 * player, danmu view, comment field, publish button, container, cover image, play icon and back
 * button. Each lookup pairs findRequiredView with castView, so every id must be present and match
 * the field's type.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.danmu.MyDanmuView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class TucaoPage$VideoHeadHolder$$ViewBinder<T extends TucaoPage.VideoHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The video layout uses its own ids with a _video suffix for the danmu view, comment field,
   * publish button and container. iv_bg and iv_back have the same names as in the picture head, so
   * each holder must be bound against its own inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.iv_icon_play, "field 'mIconPlay'");
    target.mIconPlay = finder.castView(view, R.id.iv_icon_play, "field 'mIconPlay'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * Only drops the eight view references set in bind. The player itself is not released here; that
   * happens in VideoHeadHolder.pause and in TucaoPage.onDetailLoaded.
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
