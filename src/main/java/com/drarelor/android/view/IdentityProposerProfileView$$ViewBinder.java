/*
 * Connects the three child views an IdentityProposerProfileView uses to its fields: the label, the
 * input box and the verification-code trigger. bind resolves each id from source, fails with the
 * quoted field name when an id is missing, and casts the view to the field's type; unbind sets the
 * same three fields to null.
 */
package com.drarelor.android.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerProfileView$$ViewBinder<T extends IdentityProposerProfileView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description strings name the target field, so a failure points straight to it.
    view = finder.findRequiredView(source, R.id.tv_profile_type, "field 'tvProfileType'");
    target.tvProfileType = finder.castView(view, R.id.tv_profile_type, "field 'tvProfileType'");
    view = finder.findRequiredView(source, R.id.et_profile, "field 'et_profile'");
    target.et_profile = finder.castView(view, R.id.et_profile, "field 'et_profile'");
    view = finder.findRequiredView(source, R.id.tv_profile_verification, "field 'tvProfileVerification'");
    target.tvProfileVerification = finder.castView(view, R.id.tv_profile_verification, "field 'tvProfileVerification'");
  }

  /**
   * Mirrors bind field for field, so no child view stays referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvProfileType = null;
    target.et_profile = null;
    target.tvProfileVerification = null;
  }
}
