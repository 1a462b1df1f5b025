/*
 * Generated ButterKnife binder: bind finds et_autoCounting as a required view in the source, casts
 * it and stores it in the activity's autoCountingEditText, and unbind sets that field back to
 * null.
 */
package com.drarelor.android.part.user;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.AutoCountingEditText;

public class UserProfileEditSignatureActivity$$ViewBinder<T extends UserProfileEditSignatureActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.autoCountingEditText = (AutoCountingEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_autoCounting, "field 'autoCountingEditText'"),
                R.id.et_autoCounting, "field 'autoCountingEditText'");
    }

    @Override
    public void unbind(T target) {
        target.autoCountingEditText = null;
    }
}
