/*
 * Binds the title bar, cover image and title field of the write screen to the activity's fields,
 * and routes clicks on iv_change_image to changeImgae. A missing view makes findRequiredView fail
 * during bind. unbind clears only the three fields and leaves the click listener on its view.
 */
package com.drarelor.android.part.tucao;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class TucaoWriteActivity$$ViewBinder<T extends TucaoWriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.iv_tucao_bg, "field 'ivTucaoBg'");
    target.ivTucaoBg = finder.castView(view, R.id.iv_tucao_bg, "field 'ivTucaoBg'");
    view = finder.findRequiredView(source, R.id.et_tucao_title, "field 'etTucaoTitle'");
    target.etTucaoTitle = finder.castView(view, R.id.et_tucao_title, "field 'etTucaoTitle'");
    view = finder.findRequiredView(source, R.id.iv_change_image, "method 'changeImgae'");
    // DebouncingOnClickListener forwards clicks to doClick and filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeImgae(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.ivTucaoBg = null;
    target.etTucaoTitle = null;
  }
}
