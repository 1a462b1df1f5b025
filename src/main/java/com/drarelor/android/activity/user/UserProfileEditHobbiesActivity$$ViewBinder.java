/*
 * Connects the hobbies screen's grid to its activity. bind looks up the required view with id
 * gv_hobby_list in the source, casts it and stores it in mGvHobby, and unbind clears that field
 * again.
 */
package com.drarelor.android.activity.user;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.drarelor.android.R;

public class UserProfileEditHobbiesActivity$$ViewBinder<T extends UserProfileEditHobbiesActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_hobby_list, "field 'mGvHobby'");
        target.mGvHobby = finder.castView(view, R.id.gv_hobby_list, "field 'mGvHobby'");
    }

    @Override public void unbind(T target) {
        target.mGvHobby = null;
    }
}
