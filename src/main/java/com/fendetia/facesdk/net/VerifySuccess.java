/*
 * Routes the verify reply. Status 200 sends the data object to the success callback, and any other
 * status forwards the full reply JSON to the failure callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class VerifySuccess implements HttpRequest.SuccessCallback {
	final MsdkVerify verify;
	final MsdkVerify.SuccessCallback successCallback;
	final MsdkVerify.FailCallback failCallback;

	VerifySuccess(MsdkVerify verify, MsdkVerify.SuccessCallback successCallback,
			MsdkVerify.FailCallback failCallback) {
		this.verify = verify;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status") == 200) {
				// data may be null when the reply has no data object.
				JSONObject data = json.optJSONObject("data");
				if (successCallback != null) {
					successCallback.onSuccess(data);
				}
			} else {
				if (failCallback != null) {
					failCallback.onFail(json);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Unlike the other handlers in this package, a parse failure still notifies the
			// caller, using an empty JSON object that has no error_code.
			if (failCallback != null) {
				failCallback.onFail(new JSONObject());
			}
		}
	}

}
