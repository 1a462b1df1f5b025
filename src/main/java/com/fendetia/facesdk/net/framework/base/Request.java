/*
 * An abstract base that subclasses complete with a body, a content type and response parsing.
 * RequestQueue reads the url, method, headers and body, then calls parseResponse on the worker
 * thread and deliverResponse on the main thread. Headers are sent in the order they were added,
 * and adding the same name again replaces its value.
 */
package com.fendetia.facesdk.net.framework.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of the SDK's small network framework: url, method, headers, a body and the
 * listener told of the result (status -1 when the request could not be made).
 */
public abstract class Request {

	public static enum HttpMethod {
		GET, POST
	}

	public static interface RequestListener {
		void onComplete(int statusCode, Object content, String errMsg);
	}

	protected final String mUrl;
	protected final HttpMethod mMethod;
	protected final RequestListener mListener;
	/**
	 * getHeaders returns this map itself, not a copy, so changes made through it show up in what
	 * RequestQueue sends as request properties.
	 */
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();

	public Request(HttpMethod method, String url, RequestListener listener) {
		mMethod = method;
		mUrl = url;
		mListener = listener;
	}

	public String getUrl() {
		return mUrl;
	}

	public HttpMethod getHttpMethod() {
		return mMethod;
	}

	public void addHeader(String name, String value) {
		mHeaders.put(name, value);
	}

	public Map<String, String> getHeaders() {
		return mHeaders;
	}

	/** The body to send, or null for none. */
	public abstract byte[] getBody();

	public abstract String getBodyContentType();

	/** Turns the response body into the content handed to the listener. */
	public abstract Object parseResponse(byte[] data);

	/**
	 * Being final, this cannot be overridden, so every subclass reaches its listener the same way;
	 * with a null listener the result is dropped.
	 */
	public final void deliverResponse(int statusCode, Object content, String errMsg) {
		if (mListener != null) {
			mListener.onComplete(statusCode, content, errMsg);
		}
	}
}
