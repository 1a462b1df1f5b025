/*
 * Inflates the consultation summary layout; the data and listener hooks are empty.
 */
package com.drarelor.android.part.consultation.activity;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;

/**
 * 咨询小结
 */
public class ConsultationSummaryActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_summary);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }
}
