/*
 * Shows the test layout and binds its views; initData and initListeners do nothing, and this class
 * never reads its two constants.
 */
package com.drarelor.android.activity;

import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;

public class TestActivity extends BaseActivity {

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";

    @Override
    protected void initViews() {
        setContentView(R.layout.test);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {

    }

}
