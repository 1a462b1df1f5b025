/*
 * Binds the views of PromoCodePopupWindow. bind looks up each view by id in the source and assigns
 * it to the matching field of the target, and unbind sets the same eleven fields back to null.
 */
package com.drarelor.android.part.newaudio.popupwindow;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

/**
 * The target's fields are package-private, so this class in the same package can assign them
 * directly.
 */
public class PromoCodePopupWindow$$ViewBinder<T extends PromoCodePopupWindow> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if its id is missing from the source layout. Its description
   * string names the field in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_menu_one, "field 'tvMenuOne'");
    // castView casts the found view to the type of the field receiving it, such as Button for
    // tvMenuOne.
    target.tvMenuOne = finder.castView(view, R.id.tv_menu_one, "field 'tvMenuOne'");
    view = finder.findRequiredView(source, R.id.tv_menu_fifth, "field 'tvMenuFifth'");
    target.tvMenuFifth = finder.castView(view, R.id.tv_menu_fifth, "field 'tvMenuFifth'");
    view = finder.findRequiredView(source, R.id.tv_menu_four_left, "field 'tvMenuFourLeft'");
    target.tvMenuFourLeft = finder.castView(view, R.id.tv_menu_four_left, "field 'tvMenuFourLeft'");
    view = finder.findRequiredView(source, R.id.tv_menu_four_right, "field 'tvMenuFourRight'");
    target.tvMenuFourRight = finder.castView(view, R.id.tv_menu_four_right, "field 'tvMenuFourRight'");
    view = finder.findRequiredView(source, R.id.rl_four, "field 'rlFour'");
    target.rlFour = finder.castView(view, R.id.rl_four, "field 'rlFour'");
    view = finder.findRequiredView(source, R.id.tv_menu_third_left, "field 'tvMenuThirdLeft'");
    target.tvMenuThirdLeft = finder.castView(view, R.id.tv_menu_third_left, "field 'tvMenuThirdLeft'");
    view = finder.findRequiredView(source, R.id.tv_menu_third_right, "field 'tvMenuThirdRight'");
    target.tvMenuThirdRight = finder.castView(view, R.id.tv_menu_third_right, "field 'tvMenuThirdRight'");
    view = finder.findRequiredView(source, R.id.rl_third, "field 'rlThird'");
    target.rlThird = finder.castView(view, R.id.rl_third, "field 'rlThird'");
    view = finder.findRequiredView(source, R.id.tv_menu_two_left, "field 'tvMenuTwoLeft'");
    target.tvMenuTwoLeft = finder.castView(view, R.id.tv_menu_two_left, "field 'tvMenuTwoLeft'");
    view = finder.findRequiredView(source, R.id.tv_menu_two_right, "field 'tvMenuTwoRight'");
    target.tvMenuTwoRight = finder.castView(view, R.id.tv_menu_two_right, "field 'tvMenuTwoRight'");
    view = finder.findRequiredView(source, R.id.rl_two, "field 'rlTwo'");
    target.rlTwo = finder.castView(view, R.id.rl_two, "field 'rlTwo'");
  }

  /**
   * Clears every field that bind set, so the target no longer holds the inflated views.
   */
  @Override public void unbind(T target) {
    target.tvMenuOne = null;
    target.tvMenuFifth = null;
    target.tvMenuFourLeft = null;
    target.tvMenuFourRight = null;
    target.rlFour = null;
    target.tvMenuThirdLeft = null;
    target.tvMenuThirdRight = null;
    target.rlThird = null;
    target.tvMenuTwoLeft = null;
    target.tvMenuTwoRight = null;
    target.rlTwo = null;
  }
}
