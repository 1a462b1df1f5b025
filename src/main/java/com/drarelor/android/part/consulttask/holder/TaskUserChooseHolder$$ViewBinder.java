/*
 * Attaches the checkbox view and nickname text of the user-choice row holder by id, and nulls both
 * on unbind.
 */
package com.drarelor.android.part.consulttask.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TaskUserChooseHolder$$ViewBinder<T extends TaskUserChooseHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The checkbox is kept as a plain View, so unlike the nickname it gets no type cast check.
    target.checkbox = (View) finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.tvNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'"), R.id.tv_nickname, "field 'tvNickname'");
  }

  @Override public void unbind(T target) {
    target.checkbox = null;
    target.tvNickname = null;
  }
}
