/*
 * Binds the five views of the portrait screen to its activity. bind looks up each required view by
 * id, casts it to the field's type and assigns it, and ButterKnife reports the given field
 * description when a view is absent. unbind sets the same five fields back to null. The layout
 * must therefore contain all five ids: titlebar, iv_choose_officePortait,
 * iv_icon_choose_officeortrait2, ll_officepostait and tv_example.
 */
package com.drarelor.android.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class UserProfileOfficePortraitActivity$$ViewBinder<T extends UserProfileOfficePortraitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // castView casts to the declared field type, so the view with this id must be a
    // SimpleDraweeView.
    view = finder.findRequiredView(source, R.id.iv_choose_officePortait, "field 'ivChooseOfficePortait'");
    target.ivChooseOfficePortait = finder.castView(view, R.id.iv_choose_officePortait, "field 'ivChooseOfficePortait'");
    view = finder.findRequiredView(source, R.id.iv_icon_choose_officeortrait2, "field 'ivIconChooseOfficeortrait2'");
    target.ivIconChooseOfficeortrait2 = finder.castView(view, R.id.iv_icon_choose_officeortrait2, "field 'ivIconChooseOfficeortrait2'");
    view = finder.findRequiredView(source, R.id.ll_officepostait, "field 'llOfficepostait'");
    target.llOfficepostait = finder.castView(view, R.id.ll_officepostait, "field 'llOfficepostait'");
    view = finder.findRequiredView(source, R.id.tv_example, "field 'tvExample'");
    target.tvExample = finder.castView(view, R.id.tv_example, "field 'tvExample'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.ivChooseOfficePortait = null;
    target.ivIconChooseOfficeortrait2 = null;
    target.llOfficepostait = null;
    target.tvExample = null;
  }
}
