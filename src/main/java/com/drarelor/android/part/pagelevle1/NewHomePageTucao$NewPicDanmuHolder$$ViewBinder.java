/*
 * Binds the nine views of the picture and danmu header layout into a NewPicDanmuHolder, looking
 * each one up by id in the source and casting it to the field's type. Only the send button gets a
 * listener, a debounced one that calls the holder's no-argument onClick, which starts comment
 * submission. unbind nulls the same nine fields again.
 */
package com.drarelor.android.part.pagelevle1;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.part.danmu.MyDanmuView;

public class NewHomePageTucao$NewPicDanmuHolder$$ViewBinder<T extends com.drarelor.android.part.pagelevle1.NewHomePageTucao.NewPicDanmuHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.dv_danmu, "field 'dvDanmu'");
    target.dvDanmu = finder.castView(view, R.id.dv_danmu, "field 'dvDanmu'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
    target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
    // The description names both the field and the method because the one found view serves both.
    // The listener ignores the clicked view p0, since the holder's onClick takes no argument.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cardView, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.cardView, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.ll_container_head_pic, "field 'llContainerHeadPic'");
    target.llContainerHeadPic = finder.castView(view, R.id.ll_container_head_pic, "field 'llContainerHeadPic'");
    // The field textView_title is bound to the id tv_tucao_title; lookup goes by the id, not by
    // the field name.
    view = finder.findRequiredView(source, R.id.tv_tucao_title, "field 'textView_title'");
    target.textView_title = finder.castView(view, R.id.tv_tucao_title, "field 'textView_title'");
  }

  @Override public void unbind(T target) {
    target.ivBg = null;
    target.dvDanmu = null;
    target.ivBack = null;
    target.ivTag = null;
    target.etInput = null;
    target.btnSend = null;
    target.cardView = null;
    target.llContainerHeadPic = null;
    target.textView_title = null;
  }
}
