/*
 * Looks up the three views of a NewMsgAvatarView by id in the given source and casts each one to
 * its target field's type; findRequiredView fails the bind when an id is absent, naming the field
 * in its message. unbind nulls the same three fields.
 */
package com.drarelor.android.kit.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class NewMsgAvatarView$$ViewBinder<T extends NewMsgAvatarView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
        target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
        view = finder.findRequiredView(source, R.id.iv_identity_tag, "field 'ivIdentityTag'");
        target.ivIdentityTag = finder.castView(view, R.id.iv_identity_tag, "field 'ivIdentityTag'");
        view = finder.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar'");
        target.llAvatar = finder.castView(view, R.id.ll_avatar, "field 'llAvatar'");
    }

    /**
     * Clears every field that bind set, so the target must not use those views afterwards.
     */
    @Override public void unbind(T target) {
        target.ivAvatar = null;
        target.ivIdentityTag = null;
        target.llAvatar = null;
    }
}
