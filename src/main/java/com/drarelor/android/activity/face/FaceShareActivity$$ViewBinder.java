/*
 * Connects FaceShareActivity's preview image and five share-target text views to views found by id
 * in the given source; unlike the result screen's binder it attaches no listeners, because
 * FaceShareActivity sets them itself in initListener. unbind nulls the same six fields.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceShareActivity$$ViewBinder<T extends FaceShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the layout lacks the id or the view has the
    // wrong type, so the layout must match all six fields.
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

  @Override public void unbind(T target) {
    target.ivShareFace = null;
    target.tvShareWechat = null;
    target.tvShareWechatFreinds = null;
    target.tvShareQq = null;
    target.tvShareQqzone = null;
    target.tvShareSina = null;
  }
}
