/*
 * Wires the six ConsultantChoseActivity views declared with @Bind to their fields and routes
 * clicks on tv_select and btn_sure to the activity's onClick, which tells them apart by view id.
 * ButterKnife.bind in initViews runs right after setContentView and uses this binder. Every field
 * is therefore set before initData or initListeners reads it, and a layout missing any of these
 * ids fails at bind time.
 */
package com.drarelor.android.part.consultation.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class ConsultantChoseActivity$$ViewBinder<T extends ConsultantChoseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
        target.tvRecommend = finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
        view = finder.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onClick'");
        target.tvSelect = finder.castView(view, R.id.tv_select, "field 'tvSelect'");
        // DebouncingOnClickListener ignores a click that follows another too quickly. This lowers
        // the chance that a double tap on btn_sure calls createConsultOrder twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.lv_content, "field 'lvContent'");
        target.lvContent = finder.castView(view, R.id.lv_content, "field 'lvContent'");
        view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    }

    /**
     * Only the fields are nulled. The click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.titlebar = null;
        target.tvRecommend = null;
        target.tvSelect = null;
        target.lvContent = null;
        target.btnSure = null;
        target.llContainer = null;
    }
}
