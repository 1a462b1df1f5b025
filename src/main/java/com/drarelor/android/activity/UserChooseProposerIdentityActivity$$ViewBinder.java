/*
 * Binds the activity's three view fields by finding each id in the source and casting it to the
 * field's type, and clears those fields again on unbind.
 */
package com.drarelor.android.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserChooseProposerIdentityActivity$$ViewBinder<T extends UserChooseProposerIdentityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView treats a missing id as an error, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.gv_chooseIdentity, "field 'gvChooseIdentity'");
        target.gvChooseIdentity = finder.castView(view, R.id.gv_chooseIdentity, "field 'gvChooseIdentity'");
        view = finder.findRequiredView(source, R.id.rl_rootView, "field 'rlRootView'");
        target.rlRootView = finder.castView(view, R.id.rl_rootView, "field 'rlRootView'");
        view = finder.findRequiredView(source, R.id.tv_choose_drarelor_agreement, "field 'tvChooseDrarelorAgreement'");
        target.tvChooseDrarelorAgreement = finder.castView(view, R.id.tv_choose_drarelor_agreement, "field 'tvChooseDrarelorAgreement'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once they are unbound.
        target.gvChooseIdentity = null;
        target.rlRootView = null;
        target.tvChooseDrarelorAgreement = null;
    }
}
