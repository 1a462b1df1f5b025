/*
 * Shows a web page in an activity. initViews sets the layout, binds views and finds the WebView,
 * then initData loads the url into it. The clients set in initWebView drive the progress bar and
 * title bar: progress updates the bar and hides it at 100, page start shows it again, page finish
 * hides it, and the page title replaces the empty title set at start.
 */
package com.drarelor.android.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseWebviewActivity;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;

public class MyBrowserActivity extends BaseWebviewActivity {


    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.progress)
    ProgressBar progressBar;
    @Bind(R.id.error_btn_retry)
    TextView errorBtnRetry;
    @Bind(R.id.ll_no_loadmore)
    LinearLayout llNoLoadmore;
    @Bind(R.id.root)
    RelativeLayout root;

    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_testsystem_clipped);
        // Must follow setContentView, since binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        webView = (WebView) findViewById(R.id.wb_test);
        titlebar.hideRightViews();
        // Left empty until onReceivedTitle supplies the page's own title.
        titlebar.setTitle("");
    }

    @Override
    protected void initData() {
        super.initData();
        Logger.log("url:" + url);
        webView.loadUrl(url);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                if (newProgress == 100) progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titlebar.setTitle(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself instead of passing it
                // to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.debug("webview开始加载");
                // Shown again on each new page, since the previous page's finish or full progress
                // hid it.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors are only logged and shown as a debug toast; the page state is not changed
                // here.
                Logger.log("webview" + description + "failingurl:" + failingUrl);
                ToastUtils.showDebug("onReceivedError :" + errorCode + " desc: " + description);
            }

        });
    }
}
