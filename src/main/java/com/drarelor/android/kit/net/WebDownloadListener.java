package com.drarelor.android.kit.net;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.drarelor.android.kit.util.UiUtils;

/** A download started in a web page is handed to the browser. */
public class WebDownloadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        UiUtils.getAppContext().startActivity(intent);
    }
}
