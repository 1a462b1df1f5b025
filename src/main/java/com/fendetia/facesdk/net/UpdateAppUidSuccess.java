/*
 * Handles the app-uid update reply. Status 200 stores the reply's access_token_expired in Cache
 * and reports 200. Otherwise error_code is translated into SDK failure codes. An invalid access
 * token or code 1007 also deletes the cached access_token and access_token_expired before the
 * failure is reported.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAppUidSuccess implements HttpRequest.SuccessCallback {
	final MsdkUpdateAppUid uid;
	final Context context;
	final MsdkUpdateAppUid.SuccessCallback successCallback;
	final MsdkUpdateAppUid.FailCallback failCallback;

	UpdateAppUidSuccess(MsdkUpdateAppUid uid, Context context,
			MsdkUpdateAppUid.SuccessCallback successCallback,
			MsdkUpdateAppUid.FailCallback failCallback) {
		this.uid = uid;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status") == 200) {
				// access_token_expired is taken from the reply's top level; when it is absent,
				// optInt gives 0 and that is saved.
				Cache.saveIntCached(context,
						"access_token_expired",
						json.optInt("access_token_expired"));
				if (successCallback != null)
					successCallback.onSuccess(200);
			} else {
				// 1016 becomes 117, while 1014 and 1006 pass through unchanged. Any other value
				// becomes 1000, including a missing code read as 0.
				switch (json.optInt("error_code")) {
					case 1002:
						if (failCallback != null) {
							// The message decides the outcome. invalid "access_token" clears the
							// token pair and reports 116, and invalid "app_token" reports 115
							// without touching the cache. Any other message produces no callback.
							if (json.optString("message").equals(
									"invalid \"access_token\"")) {
								Cache.deleCached(context,
										"access_token",
										"access_token_expired");
								failCallback
										.onFail(116);
							} else if (json.optString("message").equals(
									"invalid \"app_token\"")) {
								failCallback
										.onFail(115);
							}
						}
						break;
					// 1014 is specific to this handler; the app-info and behavior handlers send it
					// to 1000.
					case 1014:
						if (failCallback != null) {
							failCallback
									.onFail(1014);
						}
						break;
					case 1016:
						if (failCallback != null) {
							failCallback.onFail(117);
						}
						break;
					case 1007:
						if (failCallback != null) {
							// Deletion sits inside the failure-callback null check, so a null
							// callback also leaves the cached token in place.
							Cache.deleCached(context,
									"access_token",
									"access_token_expired");
							failCallback
									.onFail(1007);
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
