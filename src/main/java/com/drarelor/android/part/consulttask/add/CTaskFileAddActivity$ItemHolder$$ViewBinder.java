/*
 * Binds the icon, file-name text and delete button of one file row in CTaskFileAddActivity from
 * the row's root view, and clears them on unbind. All three lookups are required, so a row layout
 * missing any of these ids fails during bind, and castView gives each view its field's type.
 */
package com.drarelor.android.part.consulttask.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class CTaskFileAddActivity$ItemHolder$$ViewBinder<T extends CTaskFileAddActivity.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_filename, "field 'tvFilename'");
    target.tvFilename = finder.castView(view, R.id.tv_filename, "field 'tvFilename'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvFilename = null;
    target.btnDelete = null;
  }
}
