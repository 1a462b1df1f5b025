/*
 * Binds the identity icon, name text and selection tag of IdentityHolder to views found under the
 * given source. Each view is required and is cast to the field's type. unbind drops all three
 * references.
 */
package com.drarelor.android.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class IdentityHolder$$ViewBinder<T extends IdentityHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // If the id is missing, binding stops with the quoted field text in the error.
        target.ivIdentity = finder.castView((View) finder.findRequiredView(source, R.id.iv_identity, "field 'ivIdentity'"), R.id.iv_identity, "field 'ivIdentity'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivTag = finder.castView((View) finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'"), R.id.iv_tag, "field 'ivTag'");
    }

    @Override
    public void unbind(T target) {
        target.ivIdentity = null;
        target.tvName = null;
        target.ivTag = null;
    }
}
