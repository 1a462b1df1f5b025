/*
 * Binds FaceShareDialog's annotated fields for ButterKnife. bind finds each view by its id in the
 * source, casts it to the field's declared type and stores it on the target. unbind sets those
 * same fields back to null, so the dialog no longer holds references to its views.
 */
package com.drarelor.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceShareDialog$$ViewBinder<T extends FaceShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted field name goes
    // into the error message. Because of this, the dialog's click wiring never sees a null field
    // after a successful bind.
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle'");
    target.ivCancle = finder.castView(view, R.id.iv_cancle, "field 'ivCancle'");
    view = finder.findRequiredView(source, R.id.iv_facedialog_wechat, "field 'ivFacedialogWechat'");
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

  /**
   * Clears exactly the six fields that bind assigned. After this call, any listener code that
   * reaches for them would get null.
   */
  @Override public void unbind(T target) {
    target.ivCancle = null;
    target.ivFacedialogWechat = null;
    target.tvFacedialogWechatFreinds = null;
    target.tvFacedialogQq = null;
    target.tvFacedialogQqzone = null;
    target.tvFacedialogSina = null;
  }
}
