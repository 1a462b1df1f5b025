/*
 * Looks up the promo-code activity's three views by id in the given source, stores them in the
 * target's fields, and routes taps on the confirm button to the target's onClick. unbind clears
 * the same fields.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class AudioPromoCodeActivity$$ViewBinder<T extends com.drarelor.android.part.newaudio.activity.AudioPromoCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = (Button) finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The listener goes on the same view that was just cast to btnSure. Its debouncing keeps rapid
    // repeated taps from firing several promo-code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = (RightTextTitlebarView) finder.castView(view, R.id.title_bar, "field 'titleBar'");
  }

  @Override
  public void unbind(T target) {
    // Dropping each reference set in bind lets the views be released along with the activity.
    target.etCode = null;
    target.btnSure = null;
    target.titleBar = null;
  }
}
