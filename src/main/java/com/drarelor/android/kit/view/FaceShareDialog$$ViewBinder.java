/*
 * ButterKnife view binder for FaceShareDialog. bind looks up each required view by id in the
 * source and casts it into the matching package-visible field of the dialog. unbind sets those
 * fields back to null. findRequiredView throws when an id is missing from the layout, so the field
 * list and the layout ids must stay in step.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceShareDialog$$ViewBinder<T extends FaceShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle'");
    target.ivCancle = finder.castView(view, R.id.iv_cancle, "field 'ivCancle'");
    view = finder.findRequiredView(source, R.id.iv_facedialog_wechat, "field 'ivFacedialogWechat'");
    // The iv_facedialog_wechat id is cast into a field declared as TextView, so that id must refer
    // to a TextView in the layout.
    target.ivFacedialogWechat = finder.castView(view, R.id.iv_facedialog_wechat, "field 'ivFacedialogWechat'");
    view = finder.findRequiredView(source, R.id.tv_facedialog_wechat_freinds, "field 'tvFacedialogWechatFreinds'");
    target.tvFacedialogWechatFreinds = finder.castView(view, R.id.tv_facedialog_wechat_freinds, "field 'tvFacedialogWechatFreinds'");
    view = finder.findRequiredView(source, R.id.tv_facedialog_qq, "field 'tvFacedialogQq'");
    target.tvFacedialogQq = finder.castView(view, R.id.tv_facedialog_qq, "field 'tvFacedialogQq'");
    view = finder.findRequiredView(source, R.id.tv_facedialog_qqzone, "field 'tvFacedialogQqzone'");
    target.tvFacedialogQqzone = finder.castView(view, R.id.tv_facedialog_qqzone, "field 'tvFacedialogQqzone'");
    view = finder.findRequiredView(source, R.id.tv_facedialog_sina, "field 'tvFacedialogSina'");
    target.tvFacedialogSina = finder.castView(view, R.id.tv_facedialog_sina, "field 'tvFacedialogSina'");
  }

  @Override public void unbind(T target) {
    // After unbinding, the dialog no longer holds its views, and code must not read these fields
    // again.
    target.ivCancle = null;
    target.ivFacedialogWechat = null;
    target.tvFacedialogWechatFreinds = null;
    target.tvFacedialogQq = null;
    target.tvFacedialogQqzone = null;
    target.tvFacedialogSina = null;
  }
}
