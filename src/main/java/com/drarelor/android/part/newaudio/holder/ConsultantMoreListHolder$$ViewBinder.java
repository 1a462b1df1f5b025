/*
 * Binds the avatar, name, follower-count and description views of a recommended consultant card
 * into ConsultantMoreListHolder, and clears them on unbind. Each lookup is required, so a card
 * layout missing any of the four ids fails at bind time, with the description naming the field.
 * castView turns each found view into the field's declared type.
 */
package com.drarelor.android.part.newaudio.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class ConsultantMoreListHolder$$ViewBinder<T extends ConsultantMoreListHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.consultant_iv_avatar, "field 'consultantIvAvatar'");
        target.consultantIvAvatar = finder.castView(view, R.id.consultant_iv_avatar, "field 'consultantIvAvatar'");
        view = (View) finder.findRequiredView(source, R.id.consultant_tv_name, "field 'consultantTvName'");
        target.consultantTvName = finder.castView(view, R.id.consultant_tv_name, "field 'consultantTvName'");
        view = (View) finder.findRequiredView(source, R.id.consultant_tv_follow, "field 'consultantTvFollow'");
        target.consultantTvFollow = finder.castView(view, R.id.consultant_tv_follow, "field 'consultantTvFollow'");
        view = (View) finder.findRequiredView(source, R.id.consultant_tv_desc, "field 'consultantTvDesc'");
        target.consultantTvDesc = finder.castView(view, R.id.consultant_tv_desc, "field 'consultantTvDesc'");
    }

    @Override
    public void unbind(T target) {
        // Once these are cleared, bindWithState would hit null views until the holder is bound
        // again.
        target.consultantIvAvatar = null;
        target.consultantTvName = null;
        target.consultantTvFollow = null;
        target.consultantTvDesc = null;
    }
}
