/*
 * Keeps StringRequest's text parsing and overrides only the body and its content type. getBody
 * builds the bytes when RequestQueue runs the request, so parts must be added through
 * getMultiPartEntity before then.
 */
package com.fendetia.facesdk.net.framework.requests;

import com.fendetia.facesdk.net.framework.entity.MultipartEntity;

/** A POST whose body is a multipart entity; the response is read as text. */
public class MultipartRequest extends StringRequest {
	private final MultipartEntity mMultiPartEntity = new MultipartEntity();

	public MultipartRequest(String url, RequestListener listener) {
		super(HttpMethod.POST, url, listener);
	}

	public MultipartEntity getMultiPartEntity() {
		return mMultiPartEntity;
	}

	@Override
	public byte[] getBody() {
		return mMultiPartEntity.toByteArray();
	}

	@Override
	public String getBodyContentType() {
		return mMultiPartEntity.getContentType();
	}
}
