/*
 * WebView client for Aty_AgreeItem that hides the activity's loading layout once a page finishes
 * loading and keeps every followed link inside the same WebView.
 */
package com.fendetia.facesdk.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreeItemWebClient extends WebViewClient {

	final Aty_AgreeItem activity;

	AgreeItemWebClient(Aty_AgreeItem aty_AgreeItem) {
		activity = aty_AgreeItem;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.mLoadingLayout.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
