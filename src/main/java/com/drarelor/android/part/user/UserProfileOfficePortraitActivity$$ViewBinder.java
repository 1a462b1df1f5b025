/*
 * Connects the portrait activity's five bound fields to views found in the given source. bind
 * looks up each id as a required view and casts it into its target field. unbind sets the same
 * fields back to null so the target stops holding its views. bind has to run after the layout is
 * in place, because findRequiredView fails for an id it cannot find.
 */
package com.drarelor.android.part.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserProfileOfficePortraitActivity$$ViewBinder<T extends com.drarelor.android.part.user.UserProfileOfficePortraitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the failure message when the id is missing or its view
    // cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.iv_choose_officePortait, "field 'ivChooseOfficePortait'");
    target.ivChooseOfficePortait = finder.castView(view, R.id.iv_choose_officePortait, "field 'ivChooseOfficePortait'");
    view = finder.findRequiredView(source, R.id.iv_icon_choose_officeortrait2, "field 'ivIconChooseOfficeortrait2'");
    target.ivIconChooseOfficeortrait2 = finder.castView(view, R.id.iv_icon_choose_officeortrait2, "field 'ivIconChooseOfficeortrait2'");
    view = finder.findRequiredView(source, R.id.ll_officepostait, "field 'llOfficepostait'");
    target.llOfficepostait = finder.castView(view, R.id.ll_officepostait, "field 'llOfficepostait'");
    view = finder.findRequiredView(source, R.id.tv_example, "field 'tvExample'");
    target.tvExample = finder.castView(view, R.id.tv_example, "field 'tvExample'");
  }

  /**
   * Clears exactly the fields that bind assigns, in the same order.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.ivChooseOfficePortait = null;
    target.ivIconChooseOfficeortrait2 = null;
    target.llOfficepostait = null;
    target.tvExample = null;
  }
}
