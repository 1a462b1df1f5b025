/*
 * Screen with no layout, data or listeners: all three BaseActivity hooks are empty.
 */
package com.drarelor.android.activity;

import com.drarelor.android.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {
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
