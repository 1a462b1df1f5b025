/*
 * Reports a transport failure of the verify request as a JSON object with error_code 1000. This
 * matches the shape VerifySuccess passes for server-side errors.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyFail implements HttpRequest.FailCallback {
	final MsdkVerify verify;
	final MsdkVerify.FailCallback failCallback;

	VerifyFail(MsdkVerify verify, MsdkVerify.FailCallback failCallback) {
		this.verify = verify;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		try {
			// The unquoted key is accepted by org.json's lenient parser, so the object is built
			// without error.
			JSONObject json = new JSONObject("{error_code: 1000}");
			if (failCallback != null) {
				failCallback.onFail(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
