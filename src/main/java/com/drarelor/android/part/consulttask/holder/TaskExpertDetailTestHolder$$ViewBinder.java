/*
 * Connects the four annotated view fields of the expert-detail test row holder to views found by
 * id in a source, and clears them again on unbind.
 */
package com.drarelor.android.part.consulttask.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class TaskExpertDetailTestHolder$$ViewBinder<T extends TaskExpertDetailTestHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup fails instead of returning null when the id is absent, and castView then checks
    // the found view against the field's type, so a layout lacking any of these ids cannot bind.
    target.ivCover = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvUser = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'"), R.id.tv_user, "field 'tvUser'");
    target.tvAction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_action, "field 'tvAction'"), R.id.tv_action, "field 'tvAction'");
  }

  /**
   * Once the fields are null, onBind on the holder would fail until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvUser = null;
    target.tvAction = null;
  }
}
