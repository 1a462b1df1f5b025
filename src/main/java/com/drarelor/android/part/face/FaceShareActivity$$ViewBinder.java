/*
 * Finds the share screen's face image and five share-target text views by resource id and stores
 * them in the activity's fields. Every lookup is required, so a layout without one of these ids
 * makes bind fail with the quoted field name. Unlike the result screen's binder, this one attaches
 * no click handlers; FaceShareActivity sets them itself in initListeners. unbind nulls all six
 * fields.
 */
package com.drarelor.android.part.face;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class FaceShareActivity$$ViewBinder<T extends FaceShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_share_face, "field 'ivShareFace'");
    target.ivShareFace = finder.castView(view, R.id.iv_share_face, "field 'ivShareFace'");
    view = finder.findRequiredView(source, R.id.tv_share_wechat, "field 'tvShareWechat'");
    target.tvShareWechat = finder.castView(view, R.id.tv_share_wechat, "field 'tvShareWechat'");
    view = finder.findRequiredView(source, R.id.tv_share_wechat_freinds, "field 'tvShareWechatFreinds'");
    target.tvShareWechatFreinds = finder.castView(view, R.id.tv_share_wechat_freinds, "field 'tvShareWechatFreinds'");
    view = finder.findRequiredView(source, R.id.tv_share_qq, "field 'tvShareQq'");
    target.tvShareQq = finder.castView(view, R.id.tv_share_qq, "field 'tvShareQq'");
    view = finder.findRequiredView(source, R.id.tv_share_qqzone, "field 'tvShareQqzone'");
    target.tvShareQqzone = finder.castView(view, R.id.tv_share_qqzone, "field 'tvShareQqzone'");
    view = finder.findRequiredView(source, R.id.tv_share_sina, "field 'tvShareSina'");
    target.tvShareSina = finder.castView(view, R.id.tv_share_sina, "field 'tvShareSina'");
  }

  /**
   * Listeners the activity set on these views stay attached; only the activity's references are
   * cleared.
   */
  @Override public void unbind(T target) {
    target.ivShareFace = null;
    target.tvShareWechat = null;
    target.tvShareWechatFreinds = null;
    target.tvShareQq = null;
    target.tvShareQqzone = null;
    target.tvShareSina = null;
  }
}
