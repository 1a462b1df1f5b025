/*
 * Binds the six views of the recommended-test row to AlbumDetailsRecommendTestHolder's fields and
 * sets them back to null in unbind. bind finds each view by resource id in the source and casts it
 * to the field's declared type. Both methods must list the same fields.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AlbumDetailsRecommendTestHolder$$ViewBinder<T extends AlbumDetailsRecommendTestHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout lacking any of these ids fails during bind, with the
    // quoted field name in the message.
    View view;
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_table_title, "field 'tvTableTitle'");
    target.tvTableTitle = finder.castView(view, R.id.tv_table_title, "field 'tvTableTitle'");
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover'");
    target.rlCover = finder.castView(view, R.id.rl_cover, "field 'rlCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tv_category, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.tv_testing_number, "field 'tvTestingNumber'");
    target.tvTestingNumber = finder.castView(view, R.id.tv_testing_number, "field 'tvTestingNumber'");
  }

  @Override
  public void unbind(T target) {
    target.ivCover = null;
    target.tvTableTitle = null;
    target.rlCover = null;
    target.tvTitle = null;
    target.tvCategory = null;
    target.tvTestingNumber = null;
  }
}
