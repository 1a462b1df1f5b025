/*
 * Binds the filter screen's title bar and three choice views to the activity's fields. bind
 * resolves each required id and casts it to the field type, and unbind nulls all four fields.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SpecialityChooseView;

public class AudioFilterActivity$$ViewBinder<T extends AudioFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.mt_price, "field 'mtPrice'");
    target.mtPrice = finder.castView(view, R.id.mt_price, "field 'mtPrice'");
    view = finder.findRequiredView(source, R.id.mt_people, "field 'mtPeople'");
    target.mtPeople = finder.castView(view, R.id.mt_people, "field 'mtPeople'");
    // The category field is bound from choose_audio_category, an id that does not follow the
    // field's name, so renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.choose_audio_category, "field 'mtCategory'");
    target.mtCategory = finder.castView(view, R.id.choose_audio_category, "field 'mtCategory'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.mtPrice = null;
    target.mtPeople = null;
    target.mtCategory = null;
  }
}
