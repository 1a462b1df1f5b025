/*
 * Connects UserProfileEditActivity to its layout. bind looks up each view by resource id in
 * source, casts it and stores it in the activity's field. It also puts a click listener, built
 * from this binder and the target, on each clickable row. unbind later clears every field that
 * bind set, so bind must run first; the click listeners stay on their views.
 */
package com.drarelor.android.activity.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserProfileEditActivity$$ViewBinder<T extends UserProfileEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through findRequiredView. Its quoted description names the field or method the id
   * serves and appears in the error raised when source lacks that id, so a layout missing any of
   * these ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profile_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_profile_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_profile_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_profile_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.tv_profile_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_profile_birthday, "field 'tvBirthday'");
    // The signature text view fills tvTags and the tag text view fills tvHobbies; showProfile
    // writes the signature into tvTags to match.
    view = finder.findRequiredView(source, R.id.tv_profile_signature, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_profile_signature, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.tv_profile_tag, "field 'tvHobbies'");
    target.tvHobbies = finder.castView(view, R.id.tv_profile_tag, "field 'tvHobbies'");
    view = finder.findRequiredView(source, R.id.tv_profile_phonenum, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_profile_phonenum, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.ll_consult_item, "field 'llConsultItem'");
    target.llConsultItem = finder.castView(view, R.id.ll_consult_item, "field 'llConsultItem'");
    // For rows that take both a field and a click, the listener is set on the view just found,
    // before the next lookup reassigns view.
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'changeLocation'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    view.setOnClickListener(new LocationClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_profile_brithday, "field 'rlBirthday' and method 'changeBirthday'");
    target.rlBirthday = finder.castView(view, R.id.rl_profile_brithday, "field 'rlBirthday'");
    view.setOnClickListener(new BirthdayClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_profile_portrait, "field 'rlPortrait' and method 'changeProtrait'");
    target.rlPortrait = finder.castView(view, R.id.rl_profile_portrait, "field 'rlPortrait'");
    view.setOnClickListener(new PortraitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_profile_portrait, "field 'ivPortrait'");
    target.ivPortrait = finder.castView(view, R.id.iv_profile_portrait, "field 'ivPortrait'");
    // The remaining rows are only clicked, never stored, so each gets a listener but no field, and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_profile_officePortrait, "method 'changeOfficePortrait'");
    view.setOnClickListener(new OfficePortraitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_profile_nickname, "method 'changeNickname'");
    view.setOnClickListener(new NicknameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_profile_gender, "method 'changeGender'");
    view.setOnClickListener(new GenderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_profile_signature, "method 'changeSignature'");
    view.setOnClickListener(new SignatureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_profile_tag, "method 'changeTags'");
    view.setOnClickListener(new TagsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.rl_profile_phonenum, "method 'changePhoneNum'");
    view.setOnClickListener(new PhoneNumClickListener(this, target));
  }

  /**
   * Nulls the twelve view fields assigned in bind so the activity drops its view references;
   * listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvNickname = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvTags = null;
    target.tvHobbies = null;
    target.tvPhoneNum = null;
    target.tvLocation = null;
    target.llConsultItem = null;
    target.rlLocation = null;
    target.rlBirthday = null;
    target.rlPortrait = null;
    target.ivPortrait = null;
  }
}
