/*
 * Ties the icon, name, tag and container fields of UserIdentityDialogHolder to their views in the
 * dialog row. Each id is required under the source and the view is cast to the field's type.
 * unbind releases all four references.
 */
package com.drarelor.android.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;

public class UserIdentityDialogHolder$$ViewBinder<T extends UserIdentityDialogHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.ivIdentity = finder.castView((View) finder.findRequiredView(source, R.id.iv_identity, "field 'ivIdentity'"), R.id.iv_identity, "field 'ivIdentity'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivTag = finder.castView((View) finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'"), R.id.iv_tag, "field 'ivTag'");
        // llUseridentity is cast to its field type, RelativeLayout, so a view of another type at
        // ll_useridentity fails here with the quoted field text.
        target.llUseridentity = finder.castView((View) finder.findRequiredView(source, R.id.ll_useridentity, "field 'llUseridentity'"), R.id.ll_useridentity, "field 'llUseridentity'");
    }

    @Override
    public void unbind(T target) {
        target.ivIdentity = null;
        target.tvName = null;
        target.ivTag = null;
        target.llUseridentity = null;
    }
}
