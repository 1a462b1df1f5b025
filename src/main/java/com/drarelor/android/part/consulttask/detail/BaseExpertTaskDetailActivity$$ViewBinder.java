/*
 * Binds the detail screen's views for ButterKnife: bind looks up each required view by its
 * resource id in source and stores it in the matching field of the target activity, and unbind
 * sets those same fields back to null. It must run after the activity's layout has been inflated,
 * since every lookup expects the id to be present in that layout. The set of fields here has to
 * match the @Bind fields declared on BaseExpertTaskDetailActivity, which is why the target type is
 * bounded to that class.
 */
package com.drarelor.android.part.consulttask.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.ScrollDisabledListView;

/**
 * Generic over T so the same binder serves BaseExpertTaskDetailActivity and any subclass, reaching
 * the protected and package-private fields directly.
 */
public class BaseExpertTaskDetailActivity$$ViewBinder<T extends BaseExpertTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Nineteen views are looked up and assigned in a fixed sequence, each with the pattern
   * find-then-cast; source is whatever the Finder searches, such as the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field and appears in the exception ButterKnife
    // raises when a required id is missing from the layout, so a missing view fails fast here
    // instead of later as a null dereference.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lv_avatars, "field 'lvAvatars'");
    target.lvAvatars = finder.castView(view, R.id.lv_avatars, "field 'lvAvatars'");
    view = finder.findRequiredView(source, R.id.tv_desc_up, "field 'tvDescUp'");
    target.tvDescUp = finder.castView(view, R.id.tv_desc_up, "field 'tvDescUp'");
    // The divider is stored as a plain View with no cast, because the field is declared as View;
    // linePhoneDown below is handled the same way.
    view = finder.findRequiredView(source, R.id.line_desc_up, "field 'lineDescUp'");
    target.lineDescUp = view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_lv1_up, "field 'tvLv1Up'");
    target.tvLv1Up = finder.castView(view, R.id.tv_lv1_up, "field 'tvLv1Up'");
    // The field lvDown is bound to the id lv_down1, so the id and the field name differ.
    view = finder.findRequiredView(source, R.id.lv_down1, "field 'lvDown'");
    target.lvDown = finder.castView(view, R.id.lv_down1, "field 'lvDown'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.ll_rootView, "field 'llRootView'");
    target.llRootView = finder.castView(view, R.id.ll_rootView, "field 'llRootView'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
    view = finder.findRequiredView(source, R.id.rl_top_avatas_status, "field 'rlTopAvatasStatus'");
    target.rlTopAvatasStatus = finder.castView(view, R.id.rl_top_avatas_status, "field 'rlTopAvatasStatus'");
    view = finder.findRequiredView(source, R.id.tv_phone_time_tag, "field 'tvPhoneTimeTag'");
    target.tvPhoneTimeTag = finder.castView(view, R.id.tv_phone_time_tag, "field 'tvPhoneTimeTag'");
    view = finder.findRequiredView(source, R.id.tv_phone_time, "field 'tvPhoneTime'");
    target.tvPhoneTime = finder.castView(view, R.id.tv_phone_time, "field 'tvPhoneTime'");
    view = finder.findRequiredView(source, R.id.tv_tag_file, "field 'tvTagFile'");
    target.tvTagFile = finder.castView(view, R.id.tv_tag_file, "field 'tvTagFile'");
    view = finder.findRequiredView(source, R.id.lv_file_bottom, "field 'lvFileBottom'");
    target.lvFileBottom = finder.castView(view, R.id.lv_file_bottom, "field 'lvFileBottom'");
    view = finder.findRequiredView(source, R.id.ll_bottom_file, "field 'llBottomFile'");
    target.llBottomFile = finder.castView(view, R.id.ll_bottom_file, "field 'llBottomFile'");
    view = finder.findRequiredView(source, R.id.sv_container, "field 'svContainer'");
    target.svContainer = finder.castView(view, R.id.sv_container, "field 'svContainer'");
    view = finder.findRequiredView(source, R.id.line_phone_down, "field 'linePhoneDown'");
    target.linePhoneDown = view;
  }

  /**
   * Clears every field set in bind, all nineteen, so the activity drops its references to the
   * views; any field access afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.lvAvatars = null;
    target.tvDescUp = null;
    target.lineDescUp = null;
    target.tvDesc = null;
    target.tvLv1Up = null;
    target.lvDown = null;
    target.llContainer = null;
    target.llRootView = null;
    target.tvStatus = null;
    target.llStatus = null;
    target.rlTopAvatasStatus = null;
    target.tvPhoneTimeTag = null;
    target.tvPhoneTime = null;
    target.tvTagFile = null;
    target.lvFileBottom = null;
    target.llBottomFile = null;
    target.svContainer = null;
    target.linePhoneDown = null;
  }
}
