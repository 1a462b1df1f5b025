/*
 * Helpers that turn server content into loadable URLs and into HTML shown in Android WebViews and
 * TextViews. The URL helpers (toUri, parseUri, the prefix methods and the sized image URIs) build
 * strings or URIs, mostly through ImageLoader2 and the configured server and base URLs. The HTML
 * helpers swap "<-IMG#n->" placeholders for img tags in list order, then pass the result to a
 * WebView through HtmlUtils or to a TextView through Html.fromHtml. configureWebView and
 * configureWebSettings apply a fixed WebView setup, while loadHtmlContent prepares and loads a
 * WebView by itself. Every method is static and keeps no state of its own between calls.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.j.prettylogger.Logger;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.HtmlDrawableGetter;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.ArticleDetailInfo;
import com.drarelor.android.kit.domain.QuestionAnswerDetailInfo;
import com.drarelor.android.kit.domain.QuestionAnswerInfo;
import com.drarelor.android.kit.domain.QuestionDetailInfo;
import com.drarelor.android.kit.domain.question.NewQuestionAnswerInfo;
import com.drarelor.newpack.image.ImageLoader2;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/** Web util extension. */
public class WebUtils {

    /**
     * Compared case-sensitively with the text before the first colon in toUri, so "FILE:..." is
     * treated as an ordinary scheme.
     */
    private static final String SCHEME_FILE = "file";
    private static final String DOUBLE_SLASH = "//";

    /**
     * Convert a url string to a URI. Absolute file paths become file URIs.
     *
     * @return parsed URI
     * @throws java.net.URISyntaxException when url parsing failed
     */
    public static URI toUri(final String url) throws URISyntaxException {
        // Stays null for file URLs, so a relative file path becomes a URI with no scheme; for
        // other URLs it receives the parsed scheme.
        String uriScheme = null;
        int schemeSeparatorLoc = url.indexOf(':');
        int pound_loc = url.lastIndexOf('#');
        boolean noFragment;
        if (pound_loc < 0) {
            noFragment = true;
        } else {
            noFragment = false;
        }
        // With no '#', the end of the string stands in as the fragment start, so the substring
        // below takes everything after the colon.
        if (noFragment) {
            pound_loc = url.length();
        }
        String scheme;
        if (schemeSeparatorLoc < 0) {
            scheme = null;
        } else {
            scheme = url.substring(0, schemeSeparatorLoc);
        }
        String schemeSpecificPart = url.substring(schemeSeparatorLoc + 1, pound_loc);
        String fragment;
        // Parse the fragment if present
        if (noFragment) {
            fragment = null;
        } else {
            // Skips the '#' itself so that the fragment holds only the text after it.
            pound_loc++;
            fragment = url.substring(pound_loc);
        }

        // if this is a file, we need a little work
        if (scheme != null && scheme.equals(SCHEME_FILE)) {
            // substring(5) drops the five characters of "file:", so "file:/data/x.txt" gives the
            // File "/data/x.txt", and an absolute path returns File.toURI directly.
            File f = new File(url.substring(5));
            if (f.isAbsolute()) {
                return f.toURI();
            }
            // normalize our place to replace
            if (File.separatorChar != '/') {
                // Relative file paths keep their own separators, so on platforms where the
                // separator isn't '/' they are converted to URI-style slashes here.
                schemeSpecificPart = schemeSpecificPart.replace(File.separatorChar, '/');
            }
        } else {
            uriScheme = scheme;
        }
        // The three-argument URI constructor quotes illegal characters instead of rejecting them;
        // URISyntaxException propagates to the caller.
        return new URI(uriScheme, schemeSpecificPart, fragment);
    }

    /**
     * Parse string to Uri. If empty string, then returns empty Uri(to prevent NPE).
     *
     * @param url url
     * @return Parsed Uri or returns Uri.empty if pass empty string
     * @deprecated use {@link
     * ImageLoader2#buildUrl(String, boolean)} instead
     */
    @Deprecated
    public static Uri parseUri(final String url) {
        // Null and empty both yield Uri.EMPTY, so callers always get a non-null Uri.
        if (TextUtils.isEmpty(url)) {
            return Uri.EMPTY;
        } else {
            return Uri.parse(ImageLoader2.buildUrl(url, true));
        }
    }

    /**
     * Strip escaped slashes from json string.
     *
     * @param input input
     * @return modified string
     */
    @Deprecated
    public static String stripEscapedSlashes(final String input) {
        // Null or empty input gives "", and input without the escaped pair is returned unchanged.
        String url = "";
        if (TextUtils.isEmpty(input)) {
            url = "";
        } else if (input.contains("\\/")) {
            url = input.replace("\\/", "");
        } else {
            url = input;
        }
        return url;
    }

    /**
     * Prefix the api path with the server url. Skip if it already has an http(s) scheme.
     *
     * @param apiPath api path part
     * @return server url
     */
    public static String prefixWithServerUrl(final String apiPath) {
        String url = "";
        if (TextUtils.isEmpty(apiPath)) {
            url = "";
        } else if (!(apiPath.contains("http:") || (apiPath.contains("https:")))) {
            url = ApiEndpoints.serverUrl + apiPath;
        } else {
            url = apiPath;
        }
        return url;
    }

    /**
     * Get image uri which includes image's url and demand size.
     *
     * @param url url
     * @param size image size, assume w = h
     * @return image resized uri
     * @deprecated directly use {@link
     * ImageLoader2#buildSizedUrl(String, int, int, boolean, boolean)} instead
     */
    @Deprecated
    public static Uri getImageUri(final String url, final int size) {
        // A square request sends the same size for width and height; an empty url skips
        // ImageLoader2 and returns Uri.EMPTY.
        return TextUtils.isEmpty(url)
               ? Uri.EMPTY
               : Uri.parse(ImageLoader2.buildSizedUrl(url, size, size, true, false));
    }

    /**
     * Get image uri which includes image's url and demand size.
     *
     * @param url url
     * @param w image width
     * @param h image height
     * @return image resized uri
     * @deprecated Use {@link
     * ImageLoader2#buildSizedUrl(String, int, int, boolean, boolean)} directly
     * instead
     */
    @Deprecated
    public static Uri getSizedImageUri(final String url, final int w, final int h) {
        return TextUtils.isEmpty(url)
               ? Uri.EMPTY
               : Uri.parse(ImageLoader2.buildSizedUrl(url, w, h, true, false));
    }

    /**
     * 加载一个包含图片的html文件
     *
     * @param webView target web view
     * @param htmlContent html with image placeholders
     * @param imgList images that replace the placeholders in order
     */
    public static void loadHtmlWithImages(
        final WebView webView,
        final String htmlContent,
        final List imgList) {
        // Returns before any WebView setup when there is nothing to show, so the view is left as
        // it was.
        if (webView == null || TextUtils.isEmpty(htmlContent)) {
            return ;
        }

        // Link handling is set up before the content loads, so it applies to the page loaded
        // below.
        WebViewUtil.setupLinkHandling(webView);

        // replace_text_to_img
        String finalContent = htmlContent;
        // Each supported list element replaces only the first remaining "<-IMG#digits->"
        // placeholder, so images fill placeholders in list order. For example, two images and
        // three placeholders leave the third placeholder in the text; elements of other types are
        // skipped and use up no placeholder.
        if (imgList != null && imgList.size() != 0 && finalContent.contains("<-IMG#")) {
            if (imgList != null && imgList.size() > 0) {
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i) instanceof ArticleDetailInfo.ImageEntity) {
                        // The image URL is HTML-encoded before going into the src attribute, and
                        // the inline style keeps the image within the page width.
                        finalContent =
                            finalContent.replaceFirst(
                                "<-IMG#[\\d]++->",
                                "<img style=\"max-width:100%;height:auto\" "
                                    +
                                    "src=\""
                                    +
                                    TextUtils.htmlEncode(ImageLoader2.buildUrl(
                                        ((ArticleDetailInfo.ImageEntity) imgList.get(
                                            i)).src,
                                        false))
                                    + "\">");
                    } else if (imgList.get(i) instanceof QuestionAnswerInfo.ImgListEntity) {
                        finalContent =
                            finalContent.replaceFirst(
                                "<-IMG#[\\d]++->",
                                "<img style=\"max-width:100%;height:auto\" "
                                    +
                                    "src=\""
                                    +
                                    TextUtils.htmlEncode(ImageLoader2.buildUrl(
                                        ((QuestionAnswerInfo.ImgListEntity) imgList.get(
                                            i)).src,
                                        false))
                                    + "\">");
                    } else if (imgList.get(i) instanceof QuestionAnswerDetailInfo.ImgListEntity) {
                        finalContent =
                            finalContent.replaceFirst(
                                "<-IMG#[\\d]++->",
                                "<img style=\"max-width:100%;height:auto\" "
                                    +
                                    "src=\""
                                    +
                                    TextUtils.htmlEncode(ImageLoader2.buildUrl(
                                        ((QuestionAnswerDetailInfo.ImgListEntity) imgList.get(
                                            i)).src,
                                        false))
                                    + "\">");
                    } else if (imgList.get(i) instanceof QuestionDetailInfo.ImgListEntity) {
                        finalContent =
                            finalContent.replaceFirst(
                                "<-IMG#[\\d]++->",
                                "<img style=\"max-width:100%;height:auto\" "
                                    +
                                    "src=\""
                                    +
                                    TextUtils.htmlEncode(ImageLoader2.buildUrl(
                                        ((QuestionDetailInfo.ImgListEntity) imgList.get(
                                            i)).src,
                                        false))
                                    + "\">");
                    }
                }
            }
        }

        // Logs the whole built HTML, placeholders and img tags included.
        Logger.log(finalContent, new Object[0]);
        // Any exception from HtmlUtils.loadHtmlContent is caught and dropped, so a failed load
        // leaves the WebView without the new content and the caller gets no error.
        try {

            HtmlUtils.loadHtmlContent(finalContent, webView);
            return ;
        } catch (Exception ex) {
            return ;
        }
    }

    /**
     * Fills textView with the HTML, images and links. Only NewQuestionAnswerInfo.ImgListEntity
     * items replace placeholders here; the activity is used only to build the drawable getter.
     */
    public static void setHtmlText(
        final Activity activity,
        String finalContent,
        final List imgList,
        final TextView textView) {
        // Null or empty content returns early, leaving the TextView's current text.
        if (TextUtils.isEmpty(finalContent)) {
            return ;
        }

        // Same in-order, first-placeholder replacement as loadHtmlWithImages, but for a single
        // element type.
        if (finalContent.contains("<-IMG#") && imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (imgList.get(i) instanceof NewQuestionAnswerInfo.ImgListEntity) {
                    finalContent =
                        finalContent.replaceFirst(
                            "<-IMG#[\\d]++->",
                            "<img style=\"max-width:100%;height:auto\" "
                                +
                                "src=\""
                                +
                                TextUtils.htmlEncode(ImageLoader2.buildUrl(
                                    ((NewQuestionAnswerInfo.ImgListEntity) imgList.get(i)).src,
                                    false))
                                + "\">");
                }
            }
        }

        // The content goes through HtmlUtils.removeImages after the placeholder step and before
        // Html.fromHtml.
        finalContent =
            HtmlUtils.removeImages(finalContent);
        // Html.fromHtml asks this getter for a Drawable for each img tag still in the content.
        HtmlDrawableGetter imageGetter = new HtmlDrawableGetter(activity, textView);
        // Only the last movement method set stays in effect; LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and its links become clickable.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(finalContent, imageGetter, null));
    }

    /**
     * Returns the content with placeholders replaced by thumbnail img tags, leaving display to the
     * caller; null or empty content gives "" and the activity argument isn't read.
     */
    public static String replaceImagePlaceholders(
        final Activity activity,
        String finalContent,
        final List imgList) {
        if (TextUtils.isEmpty(finalContent)) {
            return "";
        }

        if (finalContent.contains("<-IMG#") && imgList != null && imgList.size() > 0) {
            for (int i = 0; i < imgList.size(); i++) {
                if (imgList.get(i) instanceof NewQuestionAnswerInfo.ImgListEntity) {

                    // A fixed thumbnail query suffix is appended to the built URL, so these tags
                    // request a resized image, not the full one.
                    String imgUrlSmall =
                        ImageLoader2.buildUrl(((NewQuestionAnswerInfo.ImgListEntity) imgList
                            .get(i)).src, false) + "?imageMogr2/thumbnail/!400x300r";

                    // Each matching element replaces the first remaining placeholder, in list
                    // order.
                    finalContent =
                        finalContent.replaceFirst(
                            "<-IMG#[\\d]++->",
                            "<img style=\"max-width:100%;height:auto\" "
                                +
                                "src=\""
                                + TextUtils.htmlEncode(imgUrlSmall)
                                + "\">");
                }
            }
        }

        return finalContent;
    }

    /** Configure webview with predefined default settings. */
    private static void configureWebView(final WebView webView) {
        // Turns on JavaScript and sets layout, zoom and text encoding, then adds the cache and
        // storage settings from configureWebSettings and installs both clients.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //设置webview推荐使用的窗口
        settings.setUseWideViewPort(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //设置webview加载的页面的模式
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        //打开页面时，自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // From KitKat on images load with the page; below it they are held back until
        // onPageFinished turns image loading on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setSupportZoom(true);
        //设置是否开启缩放按钮
        settings.setBuiltInZoomControls(true);
        //隐藏缩放控件
        settings.setDisplayZoomControls(false);
        // Called after the display settings so that cache, storage and mixed-content options are
        // added to the same WebSettings.
        configureWebSettings(settings);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Returning false lets the WebView load every clicked link in itself instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageStarted(
                final WebView view,
                final String url,
                final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                //网页加载完毕后显示图片
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }

                Log.e("webview", "onPageFinished:" + url);
            }

            @Override
            public void onReceivedSslError(
                final WebView view,
                final SslErrorHandler handler,
                final SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedHttpAuthRequest(
                final WebView view,
                final HttpAuthHandler handler,
                final String host,
                final String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            @Override
            public void onReceivedLoginRequest(
                final WebView view,
                final String realm,
                final String account,
                final String args) {
                super.onReceivedLoginRequest(view, realm, account, args);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(
                final WebView view,
                final String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(
                final WebView view,
                final WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideKeyEvent(
                final WebView view,
                final KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }
        });

        // Every override below only calls the superclass, so the default WebChromeClient behaviour
        // applies.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(
                final WebView view,
                final String url,
                final String message,
                final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(
                final WebView view,
                final String url,
                final String message,
                final String defaultValue,
                final JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onJsConfirm(
                final WebView view,
                final String url,
                final String message,
                final JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onShowFileChooser(
                final WebView webView,
                final ValueCallback<Uri[]> filePathCallback,
                final WebChromeClient.FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

            @Override
            public void onReceivedIcon(final WebView view, final Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(final WebView view, final String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                super.onPermissionRequest(request);
            }

            @Override
            public void onPermissionRequestCanceled(final PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }

            @Override
            public boolean onJsTimeout() {
                return super.onJsTimeout();
            }

            @Override
            public void onShowCustomView(
                final View view,
                final int requestedOrientation,
                final WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, requestedOrientation, callback);
            }
        });
        // Focus is requested last, after settings and clients are in place.
        webView.requestFocusFromTouch();
    }

    /**
     * Cache mode is picked once, when this runs: with a network the page follows Cache-Control;
     * without one the cache is used first and the network only when nothing is cached.
     */
    private static void configureWebSettings(final WebSettings settings) {
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
            //根据cache-control决定是否从网络上取数据。
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，则从本地获取，即离线加载
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //运行https和http混用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from Lollipop on, so older devices keep their default
            // handling.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDomStorageEnabled(true);//支持DOM storage
        settings.setDatabaseEnabled(true);//支持数据库
        settings.setAppCacheEnabled(true);
        // The database and app cache share this one path, built from the app's files directory.
        String cacheDirPath = UiUtils.getAppContext().getFilesDir().getAbsolutePath() + "webview";
        Log.i("webview", "cacheDirPath=" + cacheDirPath);
        //设置数据库缓存路径
        settings.setDatabasePath(cacheDirPath);
        //设置Application caches缓存目录
        settings.setAppCachePath(cacheDirPath);
    }

    /**
     * Loads an HTML string into a WebView with its own minimal setup, separate from
     * configureWebView; null view or empty html does nothing.
     */
    public static void loadHtmlContent(final WebView webView, String html) {
        if (webView == null || TextUtils.isEmpty(html)) {
            return ;
        }
        // Each img tag written exactly as `<img src="` gets the base URL plus "Application/about/"
        // put before its src, so a relative src such as "a.png" becomes an absolute address; tags
        // written any other way are left as they are.
        if (html.contains("<img src=\"")) {
            html = html.replace("<img src=\"", "<img src=\"" + ApiEndpoints.baseUrl + "Application/about/");
            Logger.debug(html, new Object[0]);
        }
        // The view can't take focus by touch or key.
        webView.setFocusable(false);
        webView.setFocusableInTouchMode(false);
        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            //优先使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDefaultTextEncodingName("UTF-8");
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // Replaces any WebViewClient set earlier; returning true blocks every link navigation, so
        // clicks inside the content open nothing.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                return true;
            }
        });
        // The content is loaded with no base url. Images load only if their src is absolute, which
        // the rewrite above provides for the matched tags.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Uses BaseApplication.getSocketUrl as the prefix. Unlike prefixWithServerUrl, input that
     * already contains "http", or is null or empty, yields "", not the input.
     */
    public static String prefixWithBaseUrl(final String apiPath) {
        if (!TextUtils.isEmpty(apiPath) && !apiPath.contains("http")) {
            return BaseApplication.getSocketUrl() + apiPath;
        } else {
            return "";
        }
    }

    public static String stripHtmlTags(final String htmlText) {
        if (TextUtils.isEmpty(htmlText)) {
            return "";
        } else {
            // The non-greedy ".*?" removes each tag separately, and only "&nbsp;" entities are
            // dropped; other entities stay. For example, "<b>a</b>&nbsp;b" becomes "ab". A tag
            // that spans a line break isn't removed, because '.' doesn't match newlines.
            return htmlText.replaceAll("\\<.*?\\>", "").replace("&nbsp;", "");
        }
    }

    /**
     * Uses the same tag pattern and "&nbsp;" removal as stripHtmlTags, so the two give the same
     * string for any input.
     */
    public static String stripHtml(final String htmlText) {
        if (TextUtils.isEmpty(htmlText)) {
            return "";
        } else {
            return htmlText.replaceAll("\\<.*?\\>", "").replace("&nbsp;", "");
        }
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing WebUtils instance; it carries
     * one mutable string.
     */
    class StringHolder {
        public String value;
    }
}
