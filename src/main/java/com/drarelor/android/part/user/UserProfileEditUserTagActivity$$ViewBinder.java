/*
 * Generated ButterKnife binder that finds the required gv_hobby_list view in the source, casts it
 * to GridView and stores it in gvUserTag; unbind sets the field back to null.
 */
package com.drarelor.android.part.user;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserProfileEditUserTagActivity$$ViewBinder<T extends UserProfileEditUserTagActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.gvUserTag = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_hobby_list, "field 'gvUserTag'"),
                R.id.gv_hobby_list, "field 'gvUserTag'");
    }

    @Override
    public void unbind(T target) {
        target.gvUserTag = null;
    }
}
