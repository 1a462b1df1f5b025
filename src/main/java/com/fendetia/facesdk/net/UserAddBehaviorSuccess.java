/*
 * Interprets the add-behavior reply. On status 200 it updates the cached access_token_expired from
 * the reply and reports 200. Otherwise it maps error_code onto SDK failure codes, and it removes
 * the cached access_token and its expiry before reporting an invalid access token or code 1007.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;

import org.json.JSONException;
import org.json.JSONObject;

class UserAddBehaviorSuccess implements HttpRequest.SuccessCallback {
	final MsdkUserAddBehavior behavior;
	final Context context;
	final MsdkUserAddBehavior.SuccessCallback successCallback;
	final MsdkUserAddBehavior.FailCallback failCallback;

	UserAddBehaviorSuccess(MsdkUserAddBehavior behavior, Context context,
			MsdkUserAddBehavior.SuccessCallback successCallback,
			MsdkUserAddBehavior.FailCallback failCallback) {
		this.behavior = behavior;
		this.context = context;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status") == 200) {
				// A missing access_token_expired in the reply reads as 0 and overwrites the cached
				// expiry.
				Cache.saveIntCached(context,
						"access_token_expired",
						json.optInt("access_token_expired"));
				if (successCallback != null)
					successCallback.onSuccess(200);
			} else {
				// 1016 becomes 117 and 1006 passes through. Anything else becomes 1000, including
				// a missing code read as 0.
				switch (json.optInt("error_code")) {
				case 1002:
					if (failCallback != null) {
						// invalid "access_token" drops the cached token pair and reports 116.
						// invalid "app_token" reports 115 only. Any other 1002 message reports
						// nothing.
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
				case 1006:
					if (failCallback != null) {
						failCallback.onFail(1006);
					}
					break;
				case 1007:
					if (failCallback != null) {
						// As with 1002, clearing depends on a failure callback being present,
						// because it sits inside that null check.
						Cache.deleCached(context,
								"access_token",
								"access_token_expired");
						failCallback
								.onFail(1007);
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
