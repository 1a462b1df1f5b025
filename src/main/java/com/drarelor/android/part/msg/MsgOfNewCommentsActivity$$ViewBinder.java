/*
 * Binds the view with id lv_comments into the activity's lvComments field during bind, and sets
 * that field back to null in unbind so the activity stops referencing the view.
 */
package com.drarelor.android.part.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RefreshListView;

public class MsgOfNewCommentsActivity$$ViewBinder<T extends MsgOfNewCommentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
    target.lvComments = finder.castView(view, R.id.lv_comments, "field 'lvComments'");
  }

  @Override public void unbind(T target) {
    target.lvComments = null;
  }
}
