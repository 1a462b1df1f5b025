/*
 * Supplies the defaults for Request. A null body makes RequestQueue skip output and Content-Type,
 * and the response bytes are decoded as UTF-8, so an empty or missing error body becomes an empty
 * string.
 */
package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.base.Request;

import java.nio.charset.Charset;

/** A request with no body whose response is read as UTF-8 text. */
public class StringRequest extends Request {

	public StringRequest(HttpMethod method, String url, RequestListener listener) {
		super(method, url, listener);
	}

	@Override
	public byte[] getBody() {
		return null;
	}

	@Override
	public String getBodyContentType() {
		return null;
	}

	@Override
	public Object parseResponse(byte[] data) {
		return new String(data, Charset.forName("UTF-8"));
	}
}
