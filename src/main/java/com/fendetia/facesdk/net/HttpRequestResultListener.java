package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

/**
 * Bridges the network framework's Request.RequestListener to HttpRequest. When a request
 * completes, the status code and body go to HttpRequest.handleResponse together with the context
 * and the two callbacks captured at construction, and that method decides which callback fires.
 */
class HttpRequestResultListener implements Request.RequestListener {
	final HttpRequest request;
	final Context context;
	final HttpRequest.SuccessCallback successCallback;
	final HttpRequest.FailCallback failCallback;

	HttpRequestResultListener(HttpRequest request, Context context,
			HttpRequest.SuccessCallback successCallback,
			HttpRequest.FailCallback failCallback) {
		this.request = request;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}


	public void handleResult(final int code, final String result,
			final String checksum) {
		request.handleResponse(context, code, result, successCallback, failCallback);
	}

	@Override
	public void onComplete(final int statusCode, final Object content,
			final String response) {
		// content must be a String or null; any other type throws ClassCastException here.
		this.handleResult(statusCode, (String) content, response);
	}
}
