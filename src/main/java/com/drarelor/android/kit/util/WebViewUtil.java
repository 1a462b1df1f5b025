/*
 * Configures WebViews and routes their link taps to app screens. applyWebSettings and
 * configureCache set up a full browsing view, choosing the cache mode from current connectivity.
 * setupLinkHandling and setupReadOnly set up content views, and the first of these also installs a
 * client that opens every tapped link in another activity. The loadHtml methods wrap a text
 * fragment in a minimal HTML page and load it with no base URL. enableDebugging is shared by the
 * setup paths and turns on remote debugging once a valid token exists.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarelor.android.activity.TestSystemActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.lib.util.AppVersionUtil;
import com.drarelor.android.part.face.FaceTopActivity;

public class WebViewUtil {

    public static String defaultHtml = "";

    public static WebSettings applyWebSettings(WebView webView, Activity activity) {
        WebSettings webSettings = null;
        // A null view returns null settings, so callers must check the result.
        if (webView == null) {
            return webSettings;
        }
        webSettings = webView.getSettings();
        enableDebugging();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // This later call overrides the false set above; a wide viewport together with overview
        // mode fits the page width to the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAllowFileAccess(true);
        // setAcceptThirdPartyCookies exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // Appends an app marker and the version name to the platform user agent, so pages can tell
        // they run inside the app.
        String ua = webSettings.getUserAgentString();
        String appVersion = AppVersionUtil.getVersionName(activity);
        webSettings.setUserAgentString(ua + " DrarelorAndroid/" + appVersion);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.requestFocusFromTouch();
        webView.requestFocus();
        webSettings.setDomStorageEnabled(true);
        configureCache(webSettings, activity);
        return webSettings;
    }

    private static void configureCache(WebSettings webSettings, Activity activity) {
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Online, the normal HTTP cache rules apply; offline, cached copies are used even when
        // stale, so pages seen before still load.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The database and the app cache share one path built from the app's files directory.
        String cacheDirPath = activity.getFilesDir().getAbsolutePath() + "webviewcache";
        Log.i("webview", "cacheDirPath=" + cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
    }

    public static void syncCookie(Context context, String url, String sid) {
        // createInstance must run before CookieSyncManager.getInstance, which otherwise throws
        // IllegalStateException; sid is stored as a cookie string for url and then flushed by
        // sync.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, sid);
        CookieSyncManager.getInstance().sync();
    }

    public static void detachWebView(WebView webView) {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static void setupLinkHandling(WebView webview) {
        if (webview != null) {
            webview.setFocusable(true);
            webview.setFocusableInTouchMode(true);
            webview.requestFocusFromTouch();
            WebSettings settings = webview.getSettings();
            if (settings != null) {
                // Always prefers cached content, unlike configureCache, which chooses by
                // connectivity.
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                settings.setDefaultTextEncodingName("UTF-8");
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setJavaScriptEnabled(true);
            }
            enableDebugging();
            webview.setHorizontalScrollBarEnabled(false);
            webview.setVerticalScrollBarEnabled(false);
            webview.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true in every branch keeps this WebView from loading any link
                    // itself; when there is no top activity, the tap is dropped.
                    if (BaseApplication.getTopActivity() == null) {
                        return true;
                    }
                    // The variants also accept a full-width colon and stray spaces in the custom
                    // link.
                    if (url.contains("drarelor://smile") || url.contains("drarelor：//smile") || url.contains("drarelor ：//smile") || url.contains("drarelor ：// smile")) {
                        Intent intent = new Intent(BaseApplication.getTopActivity(), FaceTopActivity.class);
                        BaseApplication.getTopActivity().startActivity(intent);
                        return true;
                    }

                    Intent intent = new Intent(BaseApplication.getTopActivity(), TestSystemActivity.class);

                    String host = Uri.parse(url).getHost();
                    if (url.contains("qt/testing") && host != null
                            && host.equalsIgnoreCase(Uri.parse(ApiEndpoints2.cdnHost).getHost())) {
                        url += (url.contains("?") ? "&" : "?") + "session_id=" + UiUtils.getToken();
                    }
                    intent.putExtra("url", url);
                    BaseApplication.getTopActivity().startActivity(intent);
                    return true;
                }

            });
        }
    }


    private static void enableDebugging() {
        // Needs API 19; setWebContentsDebuggingEnabled applies to every WebView in the process,
        // and this method never turns it off again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (UiUtils.isTokenValid()) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
    }

    /**
     * Basic display settings, without a link handler.
     */
    public static void setupReadOnly(WebView w) {
        if (w != null) {
            enableDebugging();
            w.setFocusable(true);
            w.setFocusableInTouchMode(true);
            w.requestFocusFromTouch();
            WebSettings settings = w.getSettings();
            if (settings != null) {
                settings.setDefaultTextEncodingName("UTF-8");
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setJavaScriptEnabled(true);
            }
            w.setHorizontalScrollBarEnabled(false);
            w.setVerticalScrollBarEnabled(false);

        }
    }

    public static void loadHtmlBody(String content, WebView web) {
        if (!TextUtils.isEmpty(content)) {
            // Each newline becomes two br tags, so "a\nb" becomes "a<br><br>b". Content is
            // inserted as markup, so tags in it render. Null or empty content leaves the view
            // unchanged.
            String newContent = content.replaceAll("\n","<br><br>");
            String originContent = "<html> \n"
                    + "<head> \n"
                    + "<style type=\"text/css\"> \n"
                    + "body {text-align:justify; font-size: 16px; line-height: 150%}\n"
                    + "</style> \n"
                    + "</head> \n" + "<body>"
                    + org.apache.http.util.EncodingUtils.getString(newContent.getBytes(), "UTF-8")
                    + "</body> \n" + "</html>";
            // With a null base URL, relative links and resources in the content have nothing to
            // resolve against.
            web.loadDataWithBaseURL(null, originContent, "text/html", "utf-8", null);
        }
    }

    public static void loadHtmlBodyWithColor(String content, WebView web, String color) {
        // There is no empty check here, so content must be non-null. color goes straight into the
        // CSS rule and must be a valid CSS color such as #FFFFFF.
        String originContent = "<html> \n"
                + "<head> \n"
                + "<style type=\"text/css\"> \n"
                + "body { background-color :  " + color + " }\n"
                + "</style> \n"
                + "</head> \n" + "<body>"
                + org.apache.http.util.EncodingUtils.getString(content.getBytes(), "UTF-8")
                + "</body> \n" + "</html>";
        web.loadDataWithBaseURL(null, originContent, "text/html", "utf-8", null);

    }


}
