/*
 * Connects an AudioFilterActivity instance to its layout through ButterKnife. bind looks up each
 * view by its resource id in the source, casts it to the field's declared type and stores it on
 * the target. unbind clears the same eleven fields to null. The description string passed with
 * each id is the text ButterKnife puts in the error it raises when a required view is missing or
 * has the wrong type.
 */
package com.drarelor.android.part.audio;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class AudioFilterActivity$$ViewBinder<T extends com.drarelor.android.part.audio.AudioFilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. findRequiredView throws rather than returning null,
   * so an id missing from the inflated layout stops binding at that field and leaves the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.rb_price_all, "field 'rbPriceAll'");
    target.rbPriceAll = finder.castView(view, R.id.rb_price_all, "field 'rbPriceAll'");
    view = finder.findRequiredView(source, R.id.rb_price_charge, "field 'rbPriceCharge'");
    target.rbPriceCharge = finder.castView(view, R.id.rb_price_charge, "field 'rbPriceCharge'");
    view = finder.findRequiredView(source, R.id.rb_price_free, "field 'rbPriceFree'");
    target.rbPriceFree = finder.castView(view, R.id.rb_price_free, "field 'rbPriceFree'");
    view = finder.findRequiredView(source, R.id.rg_price, "field 'rgPrice'");
    target.rgPrice = finder.castView(view, R.id.rg_price, "field 'rgPrice'");
    view = finder.findRequiredView(source, R.id.rb_prople_all, "field 'rbPropleAll'");
    target.rbPropleAll = finder.castView(view, R.id.rb_prople_all, "field 'rbPropleAll'");
    view = finder.findRequiredView(source, R.id.rb_people_parents, "field 'rbPeopleParents'");
    target.rbPeopleParents = finder.castView(view, R.id.rb_people_parents, "field 'rbPeopleParents'");
    view = finder.findRequiredView(source, R.id.rb_people_child, "field 'rbPeopleChild'");
    target.rbPeopleChild = finder.castView(view, R.id.rb_people_child, "field 'rbPeopleChild'");
    view = finder.findRequiredView(source, R.id.rg_people, "field 'rgPeople'");
    target.rgPeople = finder.castView(view, R.id.rg_people, "field 'rgPeople'");
    // The field name and the id differ here: gvAudioCategory is filled from the
    // choose_audio_category view, so renaming either side must keep this pairing with the @Bind
    // annotation.
    view = finder.findRequiredView(source, R.id.choose_audio_category, "field 'gvAudioCategory'");
    target.gvAudioCategory = finder.castView(view, R.id.choose_audio_category, "field 'gvAudioCategory'");
    view = finder.findRequiredView(source, R.id.rb_people_consultant, "field 'rbPeopleConsultant'");
    target.rbPeopleConsultant = finder.castView(view, R.id.rb_people_consultant, "field 'rbPeopleConsultant'");
  }

  /**
   * Drops the view references so the target no longer holds the layout after unbinding. Every
   * field set in bind is cleared here, and any new binding needs a matching line.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.rbPriceAll = null;
    target.rbPriceCharge = null;
    target.rbPriceFree = null;
    target.rgPrice = null;
    target.rbPropleAll = null;
    target.rbPeopleParents = null;
    target.rbPeopleChild = null;
    target.rgPeople = null;
    target.gvAudioCategory = null;
    target.rbPeopleConsultant = null;
  }
}
