/*
 * Fills the six view fields of a PicHeadHolder from the given source by resource id, and sets them
 * back to null in unbind. Each field is found with findRequiredView and converted to its declared
 * type with castView. The quoted field name is the text ButterKnife puts in its error if a view is
 * missing or has the wrong type.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.danmu.MyDanmuView;
import com.drarelor.newpack.image.MyImageView;

public class TucaoPage$PicHeadHolder$$ViewBinder<T extends TucaoPage.PicHeadHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this, holderView) in the PicHeadHolder constructor, so every id
   * here must exist in the inflated picture head layout, or binding stops with an error naming the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
    view = finder.findRequiredView(source, R.id.dv_danmu, "field 'mDvDanmu'");
    target.mDvDanmu = finder.castView(view, R.id.dv_danmu, "field 'mDvDanmu'");
    view = finder.findRequiredView(source, R.id.et_tucaodetail_head_comment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.et_tucaodetail_head_comment, "field 'mEtComment'");
    view = finder.findRequiredView(source, R.id.bt_tucaodetail_head_publishtucao, "field 'mBtPublish'");
    target.mBtPublish = finder.castView(view, R.id.bt_tucaodetail_head_publishtucao, "field 'mBtPublish'");
    view = finder.findRequiredView(source, R.id.ll_container_head_pic, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container_head_pic, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
  }

  /**
   * Clears exactly the six fields assigned in bind, so the holder keeps no references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mIvBg = null;
    target.mDvDanmu = null;
    target.mEtComment = null;
    target.mBtPublish = null;
    target.mLlContainer = null;
    target.ivBack = null;
  }
}
