/*
 * Hosts one TucaoPage for the item id and reply flag taken from the launching intent, and uses the
 * page's container as the whole content view. Lifecycle events are forwarded to the page: pause
 * hides it, each resume after the first shows it again, and destroy cancels requests tagged
 * "tucaoComment" before destroying the page.
 */
package com.drarelor.android.part.tucao;

import android.view.ViewGroup;

import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.newpack.netpack.NetFacade;

public class TheTucaoDetailActivity extends BaseActivity {


    private ViewGroup rootView;
    TucaoPage page;
    /**
     * Stays false until the first onResume, so the first resume, which follows onAttach, does not
     * also call onShow.
     */
    private boolean resumed;


    @Override
    protected void initViews() {
        // A missing "id" extra falls back to BaseApplication.defaultTucaoId.
        int theTucaoId = getIntent().getIntExtra("id", BaseApplication.defaultTucaoId);
        boolean isReply = getIntent().getBooleanExtra("isInner", false);

        page = new TucaoPage(this,theTucaoId, isReply);
        rootView = page.getContainer();
        rootView.setClipToPadding(false);
        rootView.setFitsSystemWindows(true);

        page.onAttach(this);
        setContentView(rootView);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetFacade.cancelRequests("tucaoComment");
        page.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        page.onHide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumed) {
            page.onShow();
        } else {
            resumed = true;
        }
    }
}
