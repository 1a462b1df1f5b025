/*
 * Binds each view field of CUserTaskDetailActivity to its view in the inflated layout, and clears
 * them again later. bind looks up one resource id per field and assigns it. Fields typed as a
 * subclass are cast to that type first, while the plain View fields take the found view as it is.
 * unbind sets every field that bind filled back to null, so the pair must stay in step whenever a
 * field is added or removed.
 */
package com.drarelor.android.part.consulttask.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.ScrollDisabledListView;

public class CUserTaskDetailActivity$$ViewBinder<T extends CUserTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in turn. findRequiredView fails when the id is missing from source, and its
   * message names the field so the failure can be traced. No view is optional here, so the layout
   * must contain every id listed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view only carries each found view into the next cast or assignment. Its
    // earlier value is overwritten at every step.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tv_phonetime_up, "field 'tvPhonetimeUp'");
    target.tvPhonetimeUp = finder.castView(view, R.id.tv_phonetime_up, "field 'tvPhonetimeUp'");
    view = finder.findRequiredView(source, R.id.tv_phone_time, "field 'tvPhoneTime'");
    target.tvPhoneTime = finder.castView(view, R.id.tv_phone_time, "field 'tvPhoneTime'");
    view = finder.findRequiredView(source, R.id.line_phone_time_down, "field 'linePhoneTimeDown'");
    // linePhoneTimeDown is declared as a plain View, so no castView is needed, and the same holds
    // for lineDescDown and viewBottomBtnsLinePhone.
    target.linePhoneTimeDown = view;
    view = finder.findRequiredView(source, R.id.tv_desc_up, "field 'tvDescUp'");
    target.tvDescUp = finder.castView(view, R.id.tv_desc_up, "field 'tvDescUp'");
    // The field lineDescDown takes the view with id line_desc_up. This matches the field's own
    // @Bind in the activity.
    view = finder.findRequiredView(source, R.id.line_desc_up, "field 'lineDescDown'");
    target.lineDescDown = view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.lv_1, "field 'lv1'");
    target.lv1 = finder.castView(view, R.id.lv_1, "field 'lv1'");
    view = finder.findRequiredView(source, R.id.tv_tag_file, "field 'tvTagFile'");
    target.tvTagFile = finder.castView(view, R.id.tv_tag_file, "field 'tvTagFile'");
    view = finder.findRequiredView(source, R.id.lv_file_bottom, "field 'lvFileBottom'");
    target.lvFileBottom = finder.castView(view, R.id.lv_file_bottom, "field 'lvFileBottom'");
    view = finder.findRequiredView(source, R.id.ll_bottom_file, "field 'llBottomFile'");
    target.llBottomFile = finder.castView(view, R.id.ll_bottom_file, "field 'llBottomFile'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
    view = finder.findRequiredView(source, R.id.btn_foot_1, "field 'btnFoot1'");
    target.btnFoot1 = finder.castView(view, R.id.btn_foot_1, "field 'btnFoot1'");
    view = finder.findRequiredView(source, R.id.btn_foot_2, "field 'btnFoot2'");
    target.btnFoot2 = finder.castView(view, R.id.btn_foot_2, "field 'btnFoot2'");
    view = finder.findRequiredView(source, R.id.ll_foot, "field 'llFoot'");
    target.llFoot = finder.castView(view, R.id.ll_foot, "field 'llFoot'");
    view = finder.findRequiredView(source, R.id.ll_desc_up, "field 'llDescUp'");
    target.llDescUp = finder.castView(view, R.id.ll_desc_up, "field 'llDescUp'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.view_bottom_btns_line_phone, "field 'viewBottomBtnsLinePhone'");
    target.viewBottomBtnsLinePhone = view;
  }

  /**
   * Clears exactly the nineteen fields that bind set. After this the target no longer holds
   * references to the layout's views.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tvPhonetimeUp = null;
    target.tvPhoneTime = null;
    target.linePhoneTimeDown = null;
    target.tvDescUp = null;
    target.lineDescDown = null;
    target.tvDesc = null;
    target.tvTag = null;
    target.lv1 = null;
    target.tvTagFile = null;
    target.lvFileBottom = null;
    target.llBottomFile = null;
    target.llContent = null;
    target.btnFoot1 = null;
    target.btnFoot2 = null;
    target.llFoot = null;
    target.llDescUp = null;
    target.rlContainer = null;
    target.viewBottomBtnsLinePhone = null;
  }
}
