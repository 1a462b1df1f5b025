/*
 * Connects ConsultantFilterActivity's view fields to the views of an inflated layout, and clears
 * them again. bind looks up each required view by id in the source, casts it to the field's type
 * and stores it on the target. It also gives the location row a debounced click listener that
 * calls the target's location method. unbind nulls the same eight fields, so bind has to run
 * before the fields are read, and unbind drops the view references afterwards.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SpecialityChooseView;

public class ConsultantFilterActivity$$ViewBinder<T extends ConsultantFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted description when the id is missing from source, so a
    // layout that lacks any of these views fails at binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.screen_rb_sex_all, "field 'screenRbSexAll'");
    target.screenRbSexAll = finder.castView(view, R.id.screen_rb_sex_all, "field 'screenRbSexAll'");
    view = finder.findRequiredView(source, R.id.screen_rb_sex_man, "field 'screenRbSexMan'");
    target.screenRbSexMan = finder.castView(view, R.id.screen_rb_sex_man, "field 'screenRbSexMan'");
    view = finder.findRequiredView(source, R.id.screen_rb_sex_woman, "field 'screenRbSexWoman'");
    target.screenRbSexWoman = finder.castView(view, R.id.screen_rb_sex_woman, "field 'screenRbSexWoman'");
    view = finder.findRequiredView(source, R.id.screen_rg_sex, "field 'screenRgSex'");
    target.screenRgSex = finder.castView(view, R.id.screen_rg_sex, "field 'screenRgSex'");
    view = finder.findRequiredView(source, R.id.screen_choose_soeciality, "field 'screenChooseSoeciality'");
    target.screenChooseSoeciality = finder.castView(view, R.id.screen_choose_soeciality, "field 'screenChooseSoeciality'");
    view = finder.findRequiredView(source, R.id.tv_screen_location, "field 'tvScreenLocation'");
    target.tvScreenLocation = finder.castView(view, R.id.tv_screen_location, "field 'tvScreenLocation'");
    // The description names both a field and a method because this single view is stored on the
    // target and also receives the click listener below.
    view = finder.findRequiredView(source, R.id.rl_screen_location, "field 'rlScreenLocation' and method 'location'");
    target.rlScreenLocation = finder.castView(view, R.id.rl_screen_location, "field 'rlScreenLocation'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so repeated taps on
    // the row do not call location several times at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.location();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener attached in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.screenRbSexAll = null;
    target.screenRbSexMan = null;
    target.screenRbSexWoman = null;
    target.screenRgSex = null;
    target.screenChooseSoeciality = null;
    target.tvScreenLocation = null;
    target.rlScreenLocation = null;
  }
}
