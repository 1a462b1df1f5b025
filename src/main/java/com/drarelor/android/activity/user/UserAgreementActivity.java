/*
 * Fetches the user agreement over the network for a screen made of a WebView and a title bar,
 * wrapped by a LoadingPageManager. initView must run before initEvent, because the back listener
 * is set on the title bar that initView finds. When offline, the manager shows its error state and
 * no request is made. Otherwise the request goes out and the loading state is shown, and
 * AgreementResponseHandler deals with the reply. onDestroy cancels the request by the same tag.
 */
package com.drarelor.android.activity.user;

import android.webkit.WebView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.config.ApiUrls;
import com.drarelor.android.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.NetworkUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.net.ApiClient;

/**
 * 用户协议页面
 * 联网获得
 */
public class UserAgreementActivity extends BaseActivity {
    private static final String TAG = "UserAgreementActivity";

    WebView webView;
    LoadingPageManager loadingPage;
    RightTextTitlebarView titlebar;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_agreement);
        webView = (WebView) findViewById(R.id.user_agreement_wb);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_user_agreement);
    }

    @Override
    protected void initData() {
        initLoadingPage();
    }

    @Override
    protected void initEvent() {
        titlebar.setLeftOnClickListener(new AgreementBackListener(this));
    }

    private void initLoadingPage() {
        // The manager gets an AgreementLoadingListener bound to this activity, which handles its
        // reload action.
        loadingPage = LoadingPageManager.create(this, new AgreementLoadingListener(this));
        if (!NetworkUtils.isConnected(AppUtils.getContext())) {//无网络显示重载页
            loadingPage.showError();
        } else {
            // The request is sent before the loading state is shown, and both happen only when a
            // connection was reported.
            loadAgreement();
            loadingPage.showLoading();
        }
    }

    /**
     * Tagging the request with TAG lets onDestroy's ApiClient.cancel(TAG) drop it if the screen
     * closes before the reply arrives.
     */
    public void loadAgreement(){
        ApiClient.get(ApiUrls.HOST+ ApiUrls.USER_AGREEMENT, TAG, new AgreementResponseHandler(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiClient.cancel(TAG);
    }
}
