/*
 * Fills a history row holder's three view fields from the row's view, and clears them again in
 * unbind. bind looks up each required id under source and casts it to the field's type.
 */
package com.drarelor.android.part.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

// Generated code from Butter Knife. Do not modify!
public class MySearchPage$HistoryHolder$$ViewBinder<T extends com.drarelor.android.part.search.MySearchPage.HistoryHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The fields are null until bind has run, and HistoryHolder.onBind reads tvContent and ivDelete.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivIcon = finder.castView((View) finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    target.ivDelete = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'"), R.id.iv_delete, "field 'ivDelete'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvContent = null;
    target.ivDelete = null;
  }
}
