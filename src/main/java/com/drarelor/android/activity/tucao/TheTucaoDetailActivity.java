/*
 * Hosts one TucaoPage, chosen by the "id" intent extra, and uses the page's own view as the whole
 * screen. The activity passes its lifecycle on to the page: it attaches the page at creation and
 * pauses it on every pause. It resumes the page on each resume after the first. On destroy it
 * cancels comment requests and releases the page. onPause and onDestroy rely on initView having
 * set tucaoPage.
 */
package com.drarelor.android.activity.tucao;

import android.view.ViewGroup;

import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.pagelevle1.TucaoPage;
import com.drarelor.newpack.net.ApiClient;

public class TheTucaoDetailActivity extends BaseActivity {

    TucaoPage tucaoPage;
    private ViewGroup pageView;

    private boolean resumed;

    @Override
    protected void initView() {
        // A missing extra falls back to BaseApplication.defaultId, so the page is always built
        // with some id.
        int tucaoId = getIntent().getIntExtra("id", BaseApplication.defaultId);
        tucaoPage = new TucaoPage(this, tucaoId);
        pageView = tucaoPage.getContentView();
        // Drawing may extend into the padding, and the view pads itself for the system bars.
        pageView.setClipToPadding(false);
        pageView.setFitsSystemWindows(true);
        tucaoPage.onAttach(this);
        setContentView(pageView);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests filed under the "tucaoComment" tag before the page's content is
        // released.
        ApiClient.cancel("tucaoComment");
        tucaoPage.releaseContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        tucaoPage.pauseContent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the first resume follows creation, so only later ones refresh the page
        if (resumed) {
            tucaoPage.resumeContent();
        } else {
            resumed = true;
        }
    }


}
