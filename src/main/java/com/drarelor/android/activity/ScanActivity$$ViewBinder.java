/*
 * Wires ScanActivity's views for ButterKnife. bind finds the title bar, the scanner view and the
 * two option rows in the given source by id, and casts each into the matching field of the target.
 * It also hooks both rows' clicks to target.onClick. unbind clears the same four fields, so the
 * activity keeps no views after unbinding.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class ScanActivity$$ViewBinder<T extends ScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.zxingview, "field 'mQRCodeView'");
    target.mQRCodeView = finder.castView(view, R.id.zxingview, "field 'mQRCodeView'");
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // hold all four ids. The debouncing listener drops rapid repeat clicks before forwarding to
    // onClick.
    view = finder.findRequiredView(source, R.id.ll_frompic, "field 'llFrompic' and method 'onClick'");
    target.llFrompic = finder.castView(view, R.id.ll_frompic, "field 'llFrompic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_flashlight, "field 'llFlashlight' and method 'onClick'");
    target.llFlashlight = finder.castView(view, R.id.ll_flashlight, "field 'llFlashlight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mQRCodeView = null;
    target.llFrompic = null;
    target.llFlashlight = null;
  }
}
