/*
 * Connects FaceChatHolder's six view fields to views found by id in a source, and clears them
 * again. bind does one lookup and one cast per field, passing that field's id and a label that
 * names the field. unbind sets the same six fields back to null, so the holder no longer refers to
 * those views.
 */
package com.drarelor.android.kit.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class FaceChatHolder$$ViewBinder<T extends FaceChatHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView treats a missing id as an error rather than returning null, so each of these
   * ids must exist in the bound layout; castView converts the found view to the field's declared
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
    target.llScore = finder.castView(view, R.id.ll_score, "field 'llScore'");
    view = finder.findRequiredView(source, R.id.tv_thing, "field 'tvThing'");
    target.tvThing = finder.castView(view, R.id.tv_thing, "field 'tvThing'");
    view = finder.findRequiredView(source, R.id.face_praiseView, "field 'facePraiseView'");
    target.facePraiseView = finder.castView(view, R.id.face_praiseView, "field 'facePraiseView'");
    view = finder.findRequiredView(source, R.id.rv_background, "field 'rvBackground'");
    target.rvBackground = finder.castView(view, R.id.rv_background, "field 'rvBackground'");
  }

  /**
   * After this runs, the holder's fields stay null until bind runs again, so row code must not
   * touch them in between.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvScore = null;
    target.llScore = null;
    target.tvThing = null;
    target.facePraiseView = null;
    target.rvBackground = null;
  }
}
