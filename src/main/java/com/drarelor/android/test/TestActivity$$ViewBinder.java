/*
 * Binds TestActivity's nine button fields to their views by resource id and clears them again on
 * unbind. bind looks up each id in source through the ButterKnife Finder, which fails with the
 * quoted field name when a required view is absent, then casts the view to the field's type.
 * unbind sets all nine fields back to null so the activity no longer holds the views. Each field
 * here matches one @Bind annotation in TestActivity, so adding or renaming a bound field means
 * changing both places.
 */
package com.drarelor.android.test;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class TestActivity$$ViewBinder<T extends com.drarelor.android.test.TestActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single temporary reused for every lookup; each result is stored into its field before
        // the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.btn_simple, "field 'btnSimple'");
        target.btnSimple = finder.castView(view, R.id.btn_simple, "field 'btnSimple'");
        view = finder.findRequiredView(source, R.id.btn_common, "field 'btnCommon'");
        target.btnCommon = finder.castView(view, R.id.btn_common, "field 'btnCommon'");
        view = finder.findRequiredView(source, R.id.btn_waring, "field 'btnWaring'");
        target.btnWaring = finder.castView(view, R.id.btn_waring, "field 'btnWaring'");
        view = finder.findRequiredView(source, R.id.btn_progress, "field 'btnProgress'");
        target.btnProgress = finder.castView(view, R.id.btn_progress, "field 'btnProgress'");
        view = finder.findRequiredView(source, R.id.btn_headup, "field 'btnHeadup'");
        target.btnHeadup = finder.castView(view, R.id.btn_headup, "field 'btnHeadup'");
        view = finder.findRequiredView(source, R.id.btn_mailbox, "field 'btnMailbox'");
        target.btnMailbox = finder.castView(view, R.id.btn_mailbox, "field 'btnMailbox'");
        view = finder.findRequiredView(source, R.id.btn_button, "field 'btnButton'");
        target.btnButton = finder.castView(view, R.id.btn_button, "field 'btnButton'");
        view = finder.findRequiredView(source, R.id.btn_cancelall, "field 'btnCancelall'");
        target.btnCancelall = finder.castView(view, R.id.btn_cancelall, "field 'btnCancelall'");
        view = finder.findRequiredView(source, R.id.btn_cancelbutton, "field 'btnCancelbutton'");
        target.btnCancelbutton = finder.castView(view, R.id.btn_cancelbutton, "field 'btnCancelbutton'");
    }

    /**
     * Only the references are cleared; the views themselves are left untouched.
     */
    @Override public void unbind(T target) {
        target.btnSimple = null;
        target.btnCommon = null;
        target.btnWaring = null;
        target.btnProgress = null;
        target.btnHeadup = null;
        target.btnMailbox = null;
        target.btnButton = null;
        target.btnCancelall = null;
        target.btnCancelbutton = null;
    }
}
