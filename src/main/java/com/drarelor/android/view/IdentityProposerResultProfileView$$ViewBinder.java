/*
 * Attaches the type label and name text of an IdentityProposerResultProfileView to its fields from
 * the inflated layout, and releases them. bind looks up each id in source, fails naming the field
 * when one is missing, and casts the view; unbind sets both fields back to null.
 */
package com.drarelor.android.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class IdentityProposerResultProfileView$$ViewBinder<T extends IdentityProposerResultProfileView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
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
