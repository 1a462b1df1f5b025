/*
 * Finds the title bar and content list of the task list activity by id, casts each to its view
 * type and assigns them to the activity's fields; unbind sets both back to null.
 */
package com.drarelor.android.part.consulttask.list;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.mytoppack.MySimpleListview;

public class CTaskActivity$$ViewBinder<T extends CTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titlebar = (RightTextTitlebarView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'"), R.id.titlebar, "field 'titlebar'");
    // A missing id or a wrong view type fails here, before the activity can use the list.
    target.lvContent = (MySimpleListview) finder.castView((View) finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'"), R.id.lv_content, "field 'lvContent'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.lvContent = null;
  }
}
