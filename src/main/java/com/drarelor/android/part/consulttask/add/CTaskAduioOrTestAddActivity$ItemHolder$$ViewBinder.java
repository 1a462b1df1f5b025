/*
 * Binds the icon and title views of one row holder in CTaskAduioOrTestAddActivity from the row's
 * root view, and clears both fields on unbind. Both lookups are required, so a row layout without
 * either id fails during bind.
 */
package com.drarelor.android.part.consulttask.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class CTaskAduioOrTestAddActivity$ItemHolder$$ViewBinder<T extends CTaskAduioOrTestAddActivity.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_tile, "field 'tvTile'");
    target.tvTile = finder.castView(view, R.id.tv_tile, "field 'tvTile'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTile = null;
  }
}
