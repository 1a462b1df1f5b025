/*
 * Binds the six annotated view fields of PlayHistoryActivity to views looked up in the given
 * source by resource id, and clears them again in unbind. Each field is found with
 * findRequiredView, which fails when the id is absent, and then cast to the field's declared type.
 */
package com.drarelor.newpack.simplelist;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class PlayHistoryActivity$$ViewBinder<T extends PlayHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The string argument only names the target field in the error raised when the id cannot
        // be found or cast.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = finder.findRequiredView(source, R.id.bt_history_all, "field 'mBtHistoryAll'");
        target.mBtHistoryAll = finder.castView(view, R.id.bt_history_all, "field 'mBtHistoryAll'");
        view = finder.findRequiredView(source, R.id.bt_history_delete, "field 'mBtHistoryDelete'");
        target.mBtHistoryDelete = finder.castView(view, R.id.bt_history_delete, "field 'mBtHistoryDelete'");
        view = finder.findRequiredView(source, R.id.ll_history_delete, "field 'mLlHistoryDelete'");
        target.mLlHistoryDelete = finder.castView(view, R.id.ll_history_delete, "field 'mLlHistoryDelete'");
        view = finder.findRequiredView(source, R.id.bt_history_cancle, "field 'mBtHistoryCancle'");
        target.mBtHistoryCancle = finder.castView(view, R.id.bt_history_cancle, "field 'mBtHistoryCancle'");
    }

    @Override
    public void unbind(T target) {
        // Must null exactly the fields that bind assigns, so the activity keeps no view references
        // after unbinding.
        target.titlebar = null;
        target.lvContent = null;
        target.mBtHistoryAll = null;
        target.mBtHistoryDelete = null;
        target.mLlHistoryDelete = null;
        target.mBtHistoryCancle = null;
    }
}
