/*
 * An empty BaseActivity subclass: all three hooks do nothing, so it sets no layout and loads no
 * data.
 */
package com.drarelor.android.test;

import com.drarelor.android.base.BaseActivity;

public class TestListActivity extends BaseActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }
}
