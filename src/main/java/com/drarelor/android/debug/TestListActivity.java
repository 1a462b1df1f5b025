/*
 * Activity whose three BaseActivity hooks are all empty, so it adds no views, data or listeners of
 * its own.
 */
package com.drarelor.android.debug;

import com.drarelor.android.base.BaseActivity;

public class TestListActivity extends BaseActivity {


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
