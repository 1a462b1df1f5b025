/*
 * Binds the identity dialog's views and clicks. bind looks up each required view in source, stores
 * the cancel image and the grid in the target's fields, and sends clicks from the cancel image and
 * the submit button to target.onClick through debouncing listeners. unbind clears the two fields
 * but leaves the listeners attached.
 */
package com.drarelor.android.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class UserIdentityDialog$$ViewBinder<T extends UserIdentityDialog> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onClick'");
        target.ivCancle = finder.castView(view, R.id.iv_cancle, "field 'ivCancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gvIdentity = finder.castView(finder.<View>findRequiredView(source, R.id.gv_identity, "field 'gvIdentity'"), R.id.gv_identity, "field 'gvIdentity'");
        // The submit button is looked up only to attach its click listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.ivCancle = null;
        target.gvIdentity = null;
    }

}
