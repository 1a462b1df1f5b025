/*
 * Fills the target's tvType and tvName fields from the source. Each id is looked up as a required
 * view, which fails if the view is absent, and then cast to the field's type. unbind sets both
 * fields back to null so the target drops its view references.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerResultProfileView$$ViewBinder<T extends IdentityProposerResultProfileView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvType = null;
    target.tvName = null;
  }
}
