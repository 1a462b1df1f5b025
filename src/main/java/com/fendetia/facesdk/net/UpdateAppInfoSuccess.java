/*
 * Processes the app-info update reply. On status 200 it refreshes the cached access_token_expired
 * and reports 200. On errors it maps error_code to SDK failure codes, and for the invalid-token
 * and 1007 cases it first deletes the cached access_token and access_token_expired before
 * reporting.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateAppInfoSuccess implements HttpRequest.SuccessCallback {
	final MsdkUpdateAppInfo info;
	final Context context;
	final MsdkUpdateAppInfo.SuccessCallback successCallback;
	final MsdkUpdateAppInfo.FailCallback failCallback;

	UpdateAppInfoSuccess(MsdkUpdateAppInfo info, Context context,
			MsdkUpdateAppInfo.SuccessCallback successCallback,
			MsdkUpdateAppInfo.FailCallback failCallback) {
		this.info = info;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status") == 200) {
				// The expiry comes from the top-level reply. If the field is missing, the cached
				// value is overwritten with 0.
				Cache.saveIntCached(context,
						"access_token_expired",
						json.optInt("access_token_expired"));
				if (successCallback != null)
					successCallback.onSuccess(200);
			} else {
				// 1016 becomes 117 and 1006 passes through. Any other value becomes 1000,
				// including a missing code read as 0.
				switch (json.optInt("error_code")) {
					case 1002:
						if (failCallback != null) {
							// invalid "access_token" clears the cached token pair and reports 116.
							// invalid "app_token" reports 115 and leaves the cache alone. Other
							// messages report nothing.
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
					case 1016:
						if (failCallback != null) {
							failCallback.onFail(117);
						}
						break;
					case 1007:
						if (failCallback != null) {
							// The cache is cleared only inside the callback null check, so with no
							// failure callback the token stays cached.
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
