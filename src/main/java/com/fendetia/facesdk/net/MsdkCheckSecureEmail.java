/*
 * The constructor issues a GET rather than a POST, with the app token and request token as
 * name-value pairs and no file. The success handler is given both callbacks, and the fail handler
 * only the fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Asks whether the user of the request token has a verified secure e-mail.
 */
public class MsdkCheckSecureEmail {
	public MsdkCheckSecureEmail(Context ctx, String app_token, String request_token,
			SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(ctx, Request.HttpMethod.GET,
				"https://api.faceauth.example/v1/user/secure_email/check",
				null, null,
				new CheckSecureEmailSuccessHandler(this, successCallback, failCallback),
				new CheckSecureEmailFailHandler(this, failCallback),
				"app_token", app_token, "request_token", request_token);
	}

	/**
	 * Success hands over a JSON data object, not a status code as the authorisation and SMS
	 * requests do.
	 */
	public static interface SuccessCallback {
		void onSuccess(JSONObject data);
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
