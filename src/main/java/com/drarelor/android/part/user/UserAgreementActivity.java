/*
 * Shows the user agreement as HTML in a WebView, wrapped by a LoadingPageManager that switches
 * between loading, error and content views. initData builds the manager, and when the network is
 * up it calls loadAgreement, which sends a GET to hostUrl plus userAgreementUrl tagged with TAG.
 * On success the response text goes to WebUtils.loadHtmlContent and content is shown; on failure
 * the error view is shown. The error view's retry tap checks connectivity again, showing a network
 * dialog when offline and otherwise repeating the request. onDestroy cancels any request still
 * carrying TAG.
 */
package com.drarelor.android.part.user;

import android.view.View;
import android.webkit.WebView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.WebUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

/**用户协议*/
public class UserAgreementActivity extends BaseActivity {
    /**
     * Tag attached to the agreement request; onDestroy cancels by this same value, so both uses
     * must stay identical.
     */
    private static final  String TAG = "UserAgreementActivity";
    WebView webView;
    LoadingPageManager loadingPageManager;
    RightTextTitlebarView titlebar;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_user_agreement);
        webView = (WebView) findViewById(R.id.user_agreement_wb);
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar_user_agreement);
    }

    @Override
    protected void initData() {
        initLoadingPage();
    }

    @Override
    protected void initListeners() {
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAgreementActivity.this.finish();
            }
        });
    }

    /**
     * The retry handler is installed before the first request, so the error view is usable on both
     * the initial and later failures.
     */
    private void initLoadingPage() {
        loadingPageManager = LoadingPageManager.create(this, new LoadingPageListener() {
            @Override
            public void setRetryEvent(View refreshView) {
                refreshView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked on every retry tap, since it may have changed
                        // after the error view appeared.
                        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                            NetworkUtils.showNetworkDialog(UserAgreementActivity.this);
                        } else {
                            loadAgreement();
                            loadingPageManager.showLoading();
                        }
                    }
                });
            }
        });

        // When offline, no request is sent and the error view with its retry handler is shown at
        // once.
        if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            loadingPageManager.showError();
        } else {
            loadAgreement();
            loadingPageManager.showLoading();
        }
    }

    /**
     * Also called from the retry handler; the response body is treated as HTML text, not parsed as
     * JSON.
     */
    public void loadAgreement(){
        NetFacade.requestGet(ApiEndpoints.hostUrl+ApiEndpoints.userAgreementUrl, TAG, new ResultCallback() {
            @Override
            public void onSuccess(Object rootObj, String response) {
                loadingPageManager.showContent();
                WebUtils.loadHtmlContent(webView,response);
            }
            @Override
            public void onError(String e) {
                // The callback's default error handling runs first, then the page falls back to
                // the error view from which the user can retry.
                super.onError(e);
                loadingPageManager.showError();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the agreement request by its tag when the activity goes away.
        NetFacade.cancelRequests(TAG);
    }
}
