/*
 * Copies three views from source into a NewHomePage's bound fields and nulls them again on unbind.
 * findRequiredView and castView raise an exception that names the field when an id is missing or a
 * view has another type.
 */
package com.drarelor.android.part.pagelevle1;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.newpack.mytoppack.MySimpleListview;

public class NewHomePage$$ViewBinder<T extends NewHomePage> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.simpleListview = (MySimpleListview) finder.castView((View) finder.findRequiredView(source, R.id.lvContent, "field 'simpleListview'"), R.id.lvContent, "field 'simpleListview'");
        target.rlSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'");
        target.view25dp = (View) finder.findRequiredView(source, R.id.view_25dp, "field 'view25dp'");
    }

    @Override
    public void unbind(T target) {
        target.simpleListview = null;
        target.rlSearch = null;
        target.view25dp = null;
    }
}
