/*
 * Wires the four age-group tiles of the audio home header to AudioHomeHeadHolder.onClick, so a tap
 * on any of them lands in one shared handler that switches on the view id.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class AudioHomeHeadHolder$$ViewBinder<T extends AudioHomeHeadHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description passed to findRequiredView names the target method. The view variable is
        // reused for each id because only the listener matters once binding is done.
        view = (View) finder.findRequiredView(source, R.id.rl_infant, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener filters rapid repeat taps before it forwards
        // them to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_elementary, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_junior, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_high, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nothing needs clearing here, because this binder stores no view fields on the target, only
     * click listeners.
     */
    @Override
    public void unbind(T target) {
    }
}
