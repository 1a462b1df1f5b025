package com.drarelor.android.part.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class MsgOfArticlePriaseActivity$$ViewBinder<T extends MsgOfArticlePriaseActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
    target.lvComments = finder.castView(view, R.id.lv_comments, "field 'lvComments'");
  }

  @Override public void unbind(T target) {
    target.lvComments = null;
  }
}
