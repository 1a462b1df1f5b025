/*
 * Connects FaceScoreResultActivity's four view fields to views found by id in the given source,
 * and sends clicks on the action button to the activity's onClick through a debouncing listener;
 * unbind clears the same fields.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class FaceScoreResultActivity$$ViewBinder<T extends FaceScoreResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction' and method 'onClick'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
    // The same view found for btnAction gets the listener, so the field and the click handler
    // always refer to one button.
    view.setOnClickListener(new BindClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.tvScore = null;
    target.ivFace = null;
    target.tvDesc = null;
    target.btnAction = null;
  }

 /**
  * Keeps only the target; the debouncing base class filters rapid repeated taps before doClick
  * runs.
  */
 public class BindClickListener extends DebouncingOnClickListener {
  T target;

  public BindClickListener(FaceScoreResultActivity$$ViewBinder<T> binder, T t) {
   target=t;
  }

  @Override
  public void doClick(View v) {
   target.onClick();
  }
 }
}
