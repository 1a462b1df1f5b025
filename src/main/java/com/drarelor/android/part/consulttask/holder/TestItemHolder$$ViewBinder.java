/*
 * Wires the five annotated views of the selectable test row holder to views found by id in a
 * source object, and clears them on unbind.
 */
package com.drarelor.android.part.consulttask.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class TestItemHolder$$ViewBinder<T extends TestItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The selection control is bound as a plain View without a type check; the other four are cast
    // to their declared types and fail binding if the view in the layout differs.
    target.rbSelect2 = (View) finder.findRequiredView(source, R.id.rb_select2, "field 'rbSelect2'");
    target.ivCover = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTag = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'"), R.id.tv_tag, "field 'tvTag'");
    target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
  }

  /**
   * After this the holder's view fields are null, so onBind would fail until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rbSelect2 = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvCount = null;
  }
}
