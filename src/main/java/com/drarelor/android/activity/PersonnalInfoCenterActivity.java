/*
 * A BaseActivity whose view, data and listener setup steps all do nothing.
 */
package com.drarelor.android.activity;

import com.drarelor.android.base.BaseActivity;

public class PersonnalInfoCenterActivity extends BaseActivity{

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
