/*
 * Fills the target's gvSpecialty grid and its tvSpecialityType and tvSpecialityNum labels from the
 * source. Every lookup is required and cast to the field's declared type. The quoted description
 * names the field in the error raised when a view is missing. unbind nulls all three fields.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerSpecialityView$$ViewBinder<T extends IdentityProposerSpecialityView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_specialty, "field 'gvSpecialty'");
    target.gvSpecialty = finder.castView(view, R.id.gv_specialty, "field 'gvSpecialty'");
    view = finder.findRequiredView(source, R.id.tv_speciality_type, "field 'tvSpecialityType'");
    target.tvSpecialityType = finder.castView(view, R.id.tv_speciality_type, "field 'tvSpecialityType'");
    view = finder.findRequiredView(source, R.id.tv_speciality_num, "field 'tvSpecialityNum'");
    target.tvSpecialityNum = finder.castView(view, R.id.tv_speciality_num, "field 'tvSpecialityNum'");
  }

  @Override public void unbind(T target) {
    target.gvSpecialty = null;
    target.tvSpecialityType = null;
    target.tvSpecialityNum = null;
  }
}
