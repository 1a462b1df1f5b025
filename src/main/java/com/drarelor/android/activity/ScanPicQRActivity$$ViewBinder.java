/*
 * Wires ScanPicQRActivity for ButterKnife. bind finds the image view and the choose button by id
 * and stores them in the target's fields. It also forwards debounced button clicks to chosePic.
 * unbind clears both fields.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class ScanPicQRActivity$$ViewBinder<T extends ScanPicQRActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    // Both ids are required, so binding fails if the layout lacks either one.
    view = finder.findRequiredView(source, R.id.btn_chosepic, "field 'btnChosepic' and method 'chosePic'");
    target.btnChosepic = finder.castView(view, R.id.btn_chosepic, "field 'btnChosepic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chosePic();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.btnChosepic = null;
  }
}
