/*
 * Connects the settings layout to AppSettingsActivity. bind looks up each required view in the
 * given source, casts it into the matching field of the target, and wires debounced click
 * listeners that forward taps to the target's handler methods. unbind later clears the seven view
 * fields. bind must run after the target's layout exists, because every lookup is required and a
 * missing id fails at bind time instead of leaving a null field.
 */
package com.drarelor.android.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class AppSettingsActivity$$ViewBinder<T extends com.drarelor.android.activity.AppSettingsActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description passed with each lookup goes into ButterKnife's error if that id is
   * absent or of the wrong type, so it names both the field and any method tied to the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is one scratch variable reused for every lookup; each pair of lines finds the view and
    // then casts it to the declared type of the target's field.
    view = finder.findRequiredView(source, R.id.tv_settings_logout, "field 'tvLohgout'");
    target.tvLohgout = finder.castView(view, R.id.tv_settings_logout, "field 'tvLohgout'");
    view = finder.findRequiredView(source, R.id.tv_cachesize, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cachesize, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.ll_settings_logout, "field 'll_logout'");
    target.ll_logout = finder.castView(view, R.id.ll_settings_logout, "field 'll_logout'");
    view = finder.findRequiredView(source, R.id.sv_switch, "field 'switchView'");
    target.switchView = finder.castView(view, R.id.sv_switch, "field 'switchView'");
    // This view feeds both a field and a click handler, so the same found view is assigned first
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.rl_settings_edit_user_profile, "field 'rlEditProfile' and method 'editUserProfile'");
    target.rlEditProfile = finder.castView(view, R.id.rl_settings_edit_user_profile, "field 'rlEditProfile'");
    // DebouncingOnClickListener ignores repeat taps that land before its reset is posted to the
    // main thread, so a rapid double tap runs editUserProfile only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.editUserProfile();
        }
      });
    view = finder.findRequiredView(source, R.id.sv_consultation_service_switch, "field 'svConsultationServiceSwitch'");
    target.svConsultationServiceSwitch = finder.castView(view, R.id.sv_consultation_service_switch, "field 'svConsultationServiceSwitch'");
    view = finder.findRequiredView(source, R.id.rl_settings_consultation_service, "field 'rlSettingsConsultationService'");
    target.rlSettingsConsultationService = finder.castView(view, R.id.rl_settings_consultation_service, "field 'rlSettingsConsultationService'");
    // From here on the views have only method bindings: no field is stored, the found view exists
    // just to receive its listener, and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.iv_regist_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_push_msg, "method 'switchMsgPush'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.switchMsgPush();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_starme, "method 'starThisApp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.starThisApp();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_clear_cache, "method 'clearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clearCache();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_suggesstions, "method 'sendSuggesstions'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.sendSuggesstions();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_about_us, "method 'aboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.aboutUs();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_setting_bindcount, "method 'bindAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.bindAccount();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_checkupdate, "method 'checkUpdate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.checkUpdate();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_share, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_settings_scanQR, "method 'scanQR'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.scanQR();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners stay on their views and still refer to target
   * until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.tvLohgout = null;
    target.tvCacheSize = null;
    target.ll_logout = null;
    target.switchView = null;
    target.rlEditProfile = null;
    target.svConsultationServiceSwitch = null;
    target.rlSettingsConsultationService = null;
  }
}
