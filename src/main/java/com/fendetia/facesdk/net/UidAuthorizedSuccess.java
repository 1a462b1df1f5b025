/*
 * Turns the uid-authorization reply into a result for MsdkUidAuthorized. An authorized 200 reply
 * stores the access token and its expiry in Cache and then reports 1, while an unauthorized one
 * reports 2. Error replies map onto failure codes, except 1003, which also goes to the success
 * callback with 2.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UidAuthorizedSuccess implements HttpRequest.SuccessCallback {
	final MsdkUidAuthorized authorized;
	final Context context;
	final MsdkUidAuthorized.SuccessCallback successCallback;
	final MsdkUidAuthorized.FailCallback failCallback;

	UidAuthorizedSuccess(MsdkUidAuthorized authorized, Context context,
			MsdkUidAuthorized.SuccessCallback successCallback,
			MsdkUidAuthorized.FailCallback failCallback) {
		this.authorized = authorized;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// A 200 reply without "data" takes the error path and, with no error_code, yields 1000.
			if (json.optInt("status") == 200 && json.optJSONObject("data") != null) {
				JSONObject data = json.optJSONObject("data");
				// Only a boolean true counts; a missing or false authorized field gives result 2.
				if (data.optBoolean("authorized") == true) {
					// Saving comes before the callback, so code running inside onSuccess already
					// finds the new token in Cache.
					Cache.saveCached(context, "access_token",
							data.optString("access_token"));
					// The expiry is read from the top-level reply, not from data. A missing value
					// stores 0.
					Cache.saveIntCached(context,
							"access_token_expired",
							json.optInt("access_token_expired"));
					if (successCallback != null)
						successCallback.onSuccess(1);
				} else {
					if (successCallback != null)
						successCallback.onSuccess(2);
				}
			} else {
				// 1016 becomes 117 and 1006 passes through. Any other value becomes 1000,
				// including a missing code read as 0.
				switch (json.optInt("error_code")) {
				case 1002:
					if (failCallback != null) {
						// For 1002, any message other than invalid "app_token" reports nothing.
						if (json.optString("message").equals(
								"invalid \"app_token\"")) {
							failCallback
									.onFail(115);
						}
					}
					break;
				// 1003 is treated like an unauthorized reply, giving success result 2 rather than
				// a failure.
				case 1003:
					if (successCallback != null) {
						successCallback
								.onSuccess(2);
					}
					break;
				case 1016:
					if (failCallback != null) {
						failCallback.onFail(117);
					}
					break;
				case 1006:
					if (failCallback != null) {
						failCallback.onFail(1006);
					}
					break;
				default:
					if (failCallback != null) {
						failCallback.onFail(1000);
					}
					break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
