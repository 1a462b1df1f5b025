/*
 * Binds the views of the album-details catalog row to AlbumDetailsHeadCatalogsHolder's fields and
 * clears them again. bind looks up each view by resource id in the source, casts it to the field's
 * type and stores it on the target. unbind sets those same fields back to null. Both methods cover
 * the same eleven fields, so a field added to the holder needs a line in each.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AlbumDetailsHeadCatalogsHolder$$ViewBinder<T extends AlbumDetailsHeadCatalogsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each findRequiredView call carries a string naming the
    // field, which ButterKnife puts in the error it raises when the id is absent from the layout.
    View view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so it is stored without the castView step the other
    // fields go through.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.iv_no_play_cover, "field 'ivNoPlayCover'");
    target.ivNoPlayCover = finder.castView(view, R.id.iv_no_play_cover, "field 'ivNoPlayCover'");
    view = finder.findRequiredView(source, R.id.iv_play_cover, "field 'ivPlayCover'");
    target.ivPlayCover = finder.castView(view, R.id.iv_play_cover, "field 'ivPlayCover'");
    view = finder.findRequiredView(source, R.id.iv_square_cover, "field 'ivSquareCover'");
    target.ivSquareCover = finder.castView(view, R.id.iv_square_cover, "field 'ivSquareCover'");
    view = finder.findRequiredView(source, R.id.tv_category_title, "field 'tvCategoryTitle'");
    target.tvCategoryTitle = finder.castView(view, R.id.tv_category_title, "field 'tvCategoryTitle'");
    view = finder.findRequiredView(source, R.id.tv_category_type, "field 'tvCategoryType'");
    target.tvCategoryType = finder.castView(view, R.id.tv_category_type, "field 'tvCategoryType'");
    view = finder.findRequiredView(source, R.id.tv_can_type, "field 'tvCanType'");
    target.tvCanType = finder.castView(view, R.id.tv_can_type, "field 'tvCanType'");
    view = finder.findRequiredView(source, R.id.tv_audio_all_price, "field 'tvAudioAllPrice'");
    target.tvAudioAllPrice = finder.castView(view, R.id.tv_audio_all_price, "field 'tvAudioAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_audio_discount_price, "field 'tvAudioDiscountPrice'");
    target.tvAudioDiscountPrice = finder.castView(view, R.id.tv_audio_discount_price, "field 'tvAudioDiscountPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field releases the holder's references to the old view tree, so none of these
    // fields may be read until the next bind.
    target.viewLine = null;
    target.ivNoPlayCover = null;
    target.ivPlayCover = null;
    target.ivSquareCover = null;
    target.tvCategoryTitle = null;
    target.tvCategoryType = null;
    target.tvCanType = null;
    target.tvAudioAllPrice = null;
    target.tvAudioDiscountPrice = null;
    target.llPrice = null;
    target.tvName = null;
  }
}
