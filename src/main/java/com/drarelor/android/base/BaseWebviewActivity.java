/*
 * Base screen around a WebView that subclasses create. initViews reads the target address from the
 * intent's url extra; initData applies the shared settings, registers the JS bridge and lets the
 * subclass set up the view, then normalises the url and syncs cookies for two specific paths. Back
 * presses walk the page history first, and onDestroy tears the WebView down.
 */
package com.drarelor.android.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drarelor.android.kit.net.JSInterface;
import com.drarelor.android.kit.util.WebViewUtil;

public  abstract class BaseWebviewActivity extends BaseActivity {
    protected WebView webView;
    protected String url;

    /**
     * views初始化
     */
    @Override
    protected void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }

    }

    @Override
    protected void initData() {
        // 通过WebViewUtil工具类进行设置
        WebViewUtil.applyWebSettings(webView,this);

        //添加js映射关系
        addJsBridge();

        initWebView();
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://"))
                url = "http://" + url;

            //需要同步cookie的地址
            if (url.contains("/qt/testing/ts_list.action?")
                    || url.contains("/qt/testing/tt_index.action?"))
                WebViewUtil.syncCookie(this, url, "");//同步cookie
        }
    }

    @Override
    protected void initListeners() {


    }
    //限制后退键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断是否为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null
                && webView.canGoBack()) {
            // 返回键操作
            webView.goBack();
            // Consuming the key here keeps the activity open while the WebView still has history;
            // with none left, the default back handling runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.destroyDrawingCache();
        ViewGroup webParent = (ViewGroup) webView.getParent();
        // The WebView is taken out of its parent before destroy, so it no longer sits in the view
        // hierarchy when destroyed.
        webParent.removeView(webView);
        webView.destroy();
    }

    protected abstract void initWebView();

    protected void addJsBridge() {
        if (webView != null) {
            JSInterface jsInterface = new JSInterface(this);

            // Page scripts reach the interface's exposed methods under the name QWebview.
            webView.addJavascriptInterface(jsInterface, "QWebview");
        }
    }
}
