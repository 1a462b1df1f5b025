/*
 * Has the same shape as the app-level attributes request, except that an access token replaces the
 * device id and the request goes to the user-level path. The constructor posts the face file under
 * "face" plus the tokens, behaviour, position and a fixed sdk_version value. The success handler
 * is given the context and both callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads the captured face for a signed-in user (access token) and asks for its attributes.
 */
public class MsdkGetAttributes {
	public MsdkGetAttributes(Context ctx, String app_token, String access_token, File face,
			String behaviour, String position, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(ctx, Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/user/get_attributes",
				"face", face,
				new GetAttributesSuccessCallback(this, ctx, successCallback, failCallback),
				new GetAttributesFailCallback(this, failCallback),
				"app_token", app_token, "access_token", access_token, "behaviour", behaviour,
				"position", position, "sdk_version", "20160427");
	}

	/**
	 * Like the app-level variant, onSuccess may throw JSONException, so implementations may read
	 * fields with the throwing getters.
	 */
	public static interface SuccessCallback {
		void onSuccess(JSONObject data) throws JSONException;
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
