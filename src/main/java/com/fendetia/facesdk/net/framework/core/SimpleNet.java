/*
 * newRequestQueue creates a queue and starts its worker at once. resolveUrl, called by
 * RequestQueue.perform, is the only place request URLs are rewritten; with no property set, or an
 * empty one, every URL passes through unchanged.
 */
package com.fendetia.facesdk.net.framework.core;

/**
 * Entry of the SDK's network framework. The server base can be set with the system property
 * "drarelor.faceauth" (e.g. http://127.0.0.1:PORT): it then replaces the scheme and host of every
 * request URL.
 */
public final class SimpleNet {

	private SimpleNet() {
	}

	public static RequestQueue newRequestQueue() {
		RequestQueue queue = new RequestQueue();
		queue.start();
		return queue;
	}

	static String resolveUrl(String url) {
		String base = System.getProperty("drarelor.faceauth");
		if (base == null || base.isEmpty()) {
			return url;
		}
		int schemeEnd = url.indexOf("://");
		int pathStart = schemeEnd < 0 ? -1 : url.indexOf('/', schemeEnd + 3);
		String path = pathStart < 0 ? "/" : url.substring(pathStart);
		return base.endsWith("/") ? base.substring(0, base.length() - 1) + path : base + path;
	}
}
