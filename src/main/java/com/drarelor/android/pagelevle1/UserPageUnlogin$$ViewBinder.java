/*
 * Wires UserPageUnlogin: bind stores the required update-badge view in tvUpdate and forwards
 * debounced taps on the update row to update(), and unbind clears tvUpdate.
 */
package com.drarelor.android.pagelevle1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarelor.android.R;

public class UserPageUnlogin$$ViewBinder<T extends UserPageUnlogin> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view_ ;
        view_ = finder.findRequiredView(source, R.id.tv_userpage_update, "field 'tvUpdate'");
        target.tvUpdate = view_;

        // Fails through the description string if the update row is missing from the layout.
        view_ = finder.findRequiredView(source, R.id.rl_userpage_update, "method 'update'");
        view_.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0){
                target.update();
            }
        });

    }

    @Override
    public void unbind(T target) {
        target.tvUpdate = null;
    }
}
