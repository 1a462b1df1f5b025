/*
 * Stores the result of a successful access-token request for the auth activity and ends the flow.
 * It logs event 198 and caches the returned ids, token and info together with the phone and name
 * the activity holds, plus the token expiry as an int. It then either continues to updateAppInfo
 * or finishes with AUTH_SUCCESS.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAccessToken;

import org.json.JSONException;
import org.json.JSONObject;

class AuthSuccessHandler implements MsdkAccessToken.SuccessCallback {

	final Aty_Auth activity;

	AuthSuccessHandler(Aty_Auth authScreen) {
		this.activity = authScreen;
	}

	@Override
	public void onSuccess(JSONObject data) throws JSONException {
		activity.mEAnalytics.addEvent("198");
		// optString yields an empty string for a missing key, so absent fields are cached as ""
		// rather than failing.
		Cache.saveCached(activity, "uid", data.optString("app_uid"),
				"open_id", data.optString("open_id"), "access_token",
				data.optString("access_token"), "phone", activity.mPhoneNum,
				"name", activity.mName, "info", data.optString("info"));
		// optInt yields 0 when "expired" is missing.
		Cache.saveIntCached(activity, "access_token_expired",
				data.optInt("expired"));
		// Only the exact text "true" counts as business mode; the default "false" and any other
		// value lead to the token being written to the named file.
		String IsBusiness = SuperIDUtils.getSuperIDConfig(
				activity, "is_business", "false");
		if (!IsBusiness.equals("true"))
			SuperIDUtils.writeSth(
					"a089ddpew3fd0m8hg.bin",
					data.optString("access_token"));
		// A non-empty app user info is sent first through updateAppInfo; with none, the auth
		// succeeds here.
		if (!activity.mAppUserInfo.equals("")) {
			activity.updateAppInfo();
		} else {
			activity.setResult(SDKConfig.AUTH_SUCCESS);
			activity.finish();
		}
	}
}
