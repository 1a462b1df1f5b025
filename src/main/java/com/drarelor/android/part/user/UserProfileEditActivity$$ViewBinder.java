/*
 * Wires the profile-edit screen's views to its activity. bind looks up each required view by id in
 * source, casts it into the matching field of target, and for the row layouts installs click
 * listeners that call the target's change methods. unbind clears the view fields again. Every id
 * used here must exist in the inflated layout before bind runs. Only field references are cleared
 * on unbind; the listeners set on the views stay attached.
 */
package com.drarelor.android.part.user;

import android.view.View;

import com.drarelor.android.R;

public class UserProfileEditActivity$$ViewBinder<T extends com.drarelor.android.part.user.UserProfileEditActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView stops with an error that carries the quoted description when an id is absent
   * from source, so a layout change that drops any of these ids makes binding fail at that view.
   * castView then casts to the field's declared type, which must match the widget in the layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profile_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_profile_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_profile_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_profile_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_profile_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_profile_birthday, "field 'tvBirthday'");
    // The id tv_profile_signature feeds the field tvTags, and the next pair maps tv_profile_tag to
    // tvUserTag; the activity writes the signature text into tvTags.
    view = finder.findRequiredView(source, R.id.tv_profile_signature, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_profile_signature, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.tv_profile_tag, "field 'tvUserTag'");
    target.tvUserTag = finder.castView(view, R.id.tv_profile_tag, "field 'tvUserTag'");
    view = finder.findRequiredView(source, R.id.tv_profile_phonenum, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_profile_phonenum, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ll_consult_item, "field 'llConsultItem'");
    target.llConsultItem = finder.castView(view, R.id.ll_consult_item, "field 'llConsultItem'");
    // rl_location is both stored in a field and made clickable, so the view returned by the finder
    // is reused for the listener instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'changeLocation'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens one picker rather than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeLocation();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_profile_brithday, "field 'rlBirthday' and method 'changeBirthday'");
    target.rlBirthday = finder.castView(view, R.id.rl_profile_brithday, "field 'rlBirthday'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeBirthday();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_profile_portrait, "field 'rlPortrait' and method 'changeProtrait'");
    target.rlPortrait = finder.castView(view, R.id.rl_profile_portrait, "field 'rlPortrait'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeProtrait();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_profile_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_profile_portrait, "field 'ivPortrait'");
    // From this row on, views are bound only for their clicks and get no target field, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_profile_officePortrait, "method 'changeOfficePortrait'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeOfficePortrait();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_profile_nickname, "method 'changeNickname'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeNickname();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_profile_gender, "method 'changeGender'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeGender();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_profile_signature, "method 'changeSignature'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeSignature();
        }
      });
    // This tag row only opens tag editing here; the activity looks up the same row by id into
    // tagRow so it can hide the row for higher roles.
    view = finder.findRequiredView(source, R.id.rl_profile_tag, "method 'changeTags'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeTags();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_profile_phonenum, "method 'changePhoneNum'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changePhoneNum();
        }
      });
  }

  /**
   * Nulls exactly the twelve fields that bind assigned; the anonymous listeners still hold target
   * through the views until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.tvNickname = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvTags = null;
    target.tvUserTag = null;
    target.tvPhoneNum = null;
    target.tvLocation = null;
    target.llConsultItem = null;
    target.rlLocation = null;
    target.rlBirthday = null;
    target.rlPortrait = null;
    target.ivPortrait = null;
  }
}
