/*
 * Looks up the image view and name text by id, casting the image to the holder's SimpleDraweeView
 * field and failing with the quoted field name if either is missing. unbind nulls both fields.
 */
package com.drarelor.android.part.consulttask.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TaskExpertDetailPicHolder$$ViewBinder<T extends TaskExpertDetailPicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.iv = null;
    target.tvName = null;
  }
}
