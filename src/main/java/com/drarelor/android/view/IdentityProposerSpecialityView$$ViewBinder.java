/*
 * Binds the three views that IdentityProposerSpecialityView marks with @Bind. bind looks up each
 * id in the source, casts the view and stores it in the target field, and unbind clears those
 * fields. ButterKnife names a missing view in its error using the description string passed with
 * that view.
 */
package com.drarelor.android.view;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerSpecialityView$$ViewBinder<T extends com.drarelor.android.view.IdentityProposerSpecialityView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_specialty, "field 'gvSpecialty'");
    target.gvSpecialty = finder.castView(view, R.id.gv_specialty, "field 'gvSpecialty'");
    view = finder.findRequiredView(source, R.id.tv_speciality_type, "field 'tvSpecialityType'");
    target.tvSpecialityType = finder.castView(view, R.id.tv_speciality_type, "field 'tvSpecialityType'");
    view = finder.findRequiredView(source, R.id.tv_speciality_num, "field 'tvSpecialityNum'");
    target.tvSpecialityNum = finder.castView(view, R.id.tv_speciality_num, "field 'tvSpecialityNum'");
  }

  /**
   * After this the target holds no view references, so its fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.gvSpecialty = null;
    target.tvSpecialityType = null;
    target.tvSpecialityNum = null;
  }
}
