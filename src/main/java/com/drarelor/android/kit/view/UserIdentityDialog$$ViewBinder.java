/*
 * Binds ivCancle and gvIdentity in UserIdentityDialog, and sends clicks on the cancel icon and the
 * submit button to target.onClick. The clicks go through DebouncingOnClickListener, which drops
 * rapid repeated taps. The submit button has no field, so unbind clears only the two fields.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class UserIdentityDialog$$ViewBinder<T extends UserIdentityDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onClick'");
    target.ivCancle = finder.castView(view, R.id.iv_cancle, "field 'ivCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_identity, "field 'gvIdentity'");
    target.gvIdentity = finder.castView(view, R.id.gv_identity, "field 'gvIdentity'");
    // Only the click handler is attached here; the button is never stored on the target.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivCancle = null;
    target.gvIdentity = null;
  }
}
