/*
 * Binds the feedback screen's two text inputs to fields and routes the back icon to back() and the
 * submit button to submit(). The two buttons are looked up only to attach listeners and are not
 * stored. For that reason unbind clears just the two EditText fields. A missing id in the layout
 * makes binding throw.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class SettingsSendSuggesstionActivity$$ViewBinder<T extends SettingsSendSuggesstionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_settings_suggesstions, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.et_settings_suggesstions, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.et_setting_contact, "field 'etContact'");
        target.etContact = finder.castView(view, R.id.et_setting_contact, "field 'etContact'");
        view = finder.findRequiredView(source, R.id.iv_regist_back, "method 'back'");
        // The debouncing listener drops a fast second tap, so a double tap on submit sends one
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override public void unbind(T target) {
        target.etContent = null;
        target.etContact = null;
    }
}
