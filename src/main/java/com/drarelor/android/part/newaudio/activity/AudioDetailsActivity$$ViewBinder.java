/*
 * Copies five views from the activity's layout into its fields and clears them again. bind looks
 * up each id in the source, casts the view to the field's declared type and stores it on the
 * target. unbind sets the same five fields back to null.
 */
package com.drarelor.android.part.newaudio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.MySwipeToRefresh;

public class AudioDetailsActivity$$ViewBinder<T extends AudioDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here with the quoted field description. Every
    // id must therefore exist in the layout set by setContentView, and binding stops at the first
    // one that is absent.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.sc_audio_detail, "field 'scAudioDetail'");
    target.scAudioDetail = finder.castView(view, R.id.sc_audio_detail, "field 'scAudioDetail'");
    view = finder.findRequiredView(source, R.id.sw_audio_detail, "field 'swAudioDetail'");
    target.swAudioDetail = finder.castView(view, R.id.sw_audio_detail, "field 'swAudioDetail'");
    view = finder.findRequiredView(source, R.id.my_tab_page, "field 'myTabPage'");
    target.myTabPage = finder.castView(view, R.id.my_tab_page, "field 'myTabPage'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
  }

  /**
   * Only drops the activity's references to these views; it touches no other field.
   */
  @Override public void unbind(T target) {
    target.llContainer = null;
    target.scAudioDetail = null;
    target.swAudioDetail = null;
    target.myTabPage = null;
    target.rlContent = null;
  }
}
