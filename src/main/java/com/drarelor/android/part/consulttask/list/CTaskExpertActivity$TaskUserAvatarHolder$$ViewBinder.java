/*
 * Links an avatar row holder's avatar view and nickname text to the views of its inflated row, and
 * clears them on unbind. Each lookup is by id with a cast to the field's type, and the field name
 * labels a failed lookup.
 */
package com.drarelor.android.part.consulttask.list;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.NewMsgAvatarView;

public class CTaskExpertActivity$TaskUserAvatarHolder$$ViewBinder<T extends com.drarelor.android.part.consulttask.list.CTaskExpertActivity.TaskUserAvatarHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = (NewMsgAvatarView) finder.castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields undoes what bind assigned for this holder.
        target.avatar = null;
        target.tvNickname = null;
    }
}
