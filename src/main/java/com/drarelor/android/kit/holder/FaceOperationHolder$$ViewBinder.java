/*
 * Assigns FaceOperationHolder's avatar and name views from the source by id in bind, and sets both
 * fields back to null in unbind.
 */
package com.drarelor.android.kit.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceOperationHolder$$ViewBinder<T extends FaceOperationHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must be present in the layout, since findRequiredView does not return null for a
   * missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
  }
}
