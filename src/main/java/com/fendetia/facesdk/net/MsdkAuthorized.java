/*
 * The constructor alone does the work: it builds one POST carrying the app token, the SMS auth
 * code and the phone as name-value pairs, with no file. The success handler is given the context
 * and both callbacks, and the fail handler only the fail callback. Both callback types report
 * plain ints.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Asks whether the user behind the phone (or stored token) has authorised this app.
 */
public class MsdkAuthorized {
	public MsdkAuthorized(Context ctx, String app_token, String auth_code, String phone,
			SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(ctx, Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/app/user_authorized",
				null, null,
				new AuthorizedSuccessHandler(this, ctx, successCallback, failCallback),
				new AuthorizedFailHandler(this, failCallback),
				"app_token", app_token, "auth_code", auth_code, "phone", phone);
	}

	public static interface SuccessCallback {
		void onSuccess(int result);
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
