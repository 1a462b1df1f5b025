/*
 * Activity-bound BaseView whose view, data and listener setup hooks are all empty, so constructing
 * it only passes the activity to BaseView.
 */
package com.drarelor.newpack.mytoppack;

import android.app.Activity;

import com.drarelor.android.base.BaseView;

public class ActivityTaskHelper extends BaseView {

    public ActivityTaskHelper(Activity activity) {
        super(activity);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

}
