/*
 * Binds six UserAudioActivity fields by R.id: the title bar, the tab strip, the three history
 * buttons (all, cancel, delete) and the delete bar container. Each view is fetched with
 * findRequiredView and cast to its field's type. unbind sets all six fields back to null, so the
 * activity keeps no view references afterwards. The activity's initData passes the delete controls
 * to its history page, so binding has to happen before initData.
 */
package com.drarelor.android.part.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class UserAudioActivity$$ViewBinder<T extends UserAudioActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.bt_history_all, "field 'btHistoryAll'");
    target.btHistoryAll = finder.castView(view, R.id.bt_history_all, "field 'btHistoryAll'");
    view = finder.findRequiredView(source, R.id.bt_history_cancle, "field 'btHistoryCancle'");
    target.btHistoryCancle = finder.castView(view, R.id.bt_history_cancle, "field 'btHistoryCancle'");
    view = finder.findRequiredView(source, R.id.bt_history_delete, "field 'btHistoryDelete'");
    target.btHistoryDelete = finder.castView(view, R.id.bt_history_delete, "field 'btHistoryDelete'");
    view = finder.findRequiredView(source, R.id.ll_history_delete, "field 'llHistoryDelete'");
    target.llHistoryDelete = finder.castView(view, R.id.ll_history_delete, "field 'llHistoryDelete'");
  }

  @Override public void unbind(T target) {
    target.titlebar = null;
    target.tab = null;
    target.btHistoryAll = null;
    target.btHistoryCancle = null;
    target.btHistoryDelete = null;
    target.llHistoryDelete = null;
  }
}
