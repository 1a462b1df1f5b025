/*
 * The constructor posts the app token and phone as name-value pairs, with no file. Both handlers
 * are built with the fail callback, and the success handler also with the success callback.
 * Success reports an int status rather than a JSON object.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Asks the service to send an SMS code to the phone.
 */
public class MsdkGetAuthCode {
	public MsdkGetAuthCode(Context ctx, String app_token, String phone,
			SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(ctx, Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/user/request_auth_code",
				null, null,
				new GetAuthCodeSuccessCallback(this, successCallback, failCallback),
				new GetAuthCodeFailCallback(this, failCallback),
				"app_token", app_token, "phone", phone);
	}

	public static interface SuccessCallback {
		void onSuccess(int status);
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
