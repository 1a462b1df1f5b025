/*
 * Connects the desk screen's layout to its activity. bind looks up each required view by id in the
 * given source, casts it to its field's type and stores it on the target. It also sends taps on
 * the two first-entry panel views to the target's onClick. unbind clears only the view fields, so
 * the activity stops holding views after teardown. The click listeners stay on the views
 * themselves.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.HorizontalListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class ConsultationDeskActivity$$ViewBinder<T extends com.drarelor.android.part.consultation.activity.ConsultationDeskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with an exception naming the field if the id is
   * absent from the layout. castView fails the same way when the view's class does not match the
   * field's type. A layout change therefore surfaces here, at bind time. Note that
   * hl_consultant_info is filled from the hl_user_info id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
    target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
    view = finder.findRequiredView(source, R.id.rl_rooView2, "field 'rlRooView2'");
    target.rlRooView2 = finder.castView(view, R.id.rl_rooView2, "field 'rlRooView2'");
    view = finder.findRequiredView(source, R.id.rl_rooView, "field 'rlRooView'");
    target.rlRooView = finder.castView(view, R.id.rl_rooView, "field 'rlRooView'");
    view = finder.findRequiredView(source, R.id.consultant_rl_head, "field 'consultantRlHead'");
    target.consultantRlHead = finder.castView(view, R.id.consultant_rl_head, "field 'consultantRlHead'");
    view = finder.findRequiredView(source, R.id.hl_user_info, "field 'hl_consultant_info'");
    target.hl_consultant_info = finder.castView(view, R.id.hl_user_info, "field 'hl_consultant_info'");
    view = finder.findRequiredView(source, R.id.rl_first_indesk, "field 'rlFirstIndesk'");
    target.rlFirstIndesk = finder.castView(view, R.id.rl_first_indesk, "field 'rlFirstIndesk'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_content, "field 'rlContent'");
    // Both first-entry views share one target method, onClick, which tells them apart with
    // view.getId(). Adding another clickable view means adding its id both here and to that
    // switch.
    view = finder.findRequiredView(source, R.id.ll_first_recommend, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap cannot open the
        // catalog editor twice.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_first_creat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled; the listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.lvContent = null;
    target.rlRooView2 = null;
    target.rlRooView = null;
    target.consultantRlHead = null;
    target.hl_consultant_info = null;
    target.rlFirstIndesk = null;
    target.rlContent = null;
  }
}
