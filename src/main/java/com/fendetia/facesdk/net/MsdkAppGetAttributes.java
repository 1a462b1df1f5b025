/*
 * All the work is in the constructor, which hands one POST to HttpRequest. It passes the face file
 * under the field name "face" plus the app token, device id, behaviour, position and a fixed
 * sdk_version value as name-value pairs. The success handler is given this instance, the context
 * and both callbacks, and the fail handler only the fail callback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Uploads the captured face with the app token and device id and asks for its attributes
 * (expression, smile...). The data object goes to success; fail gets an error code.
 */
public class MsdkAppGetAttributes {
	public MsdkAppGetAttributes(Context ctx, String app_token, String device_id, File face,
			String behaviour, String position, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(ctx, Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/app/get_attributes",
				"face", face,
				new AppGetAttributesSuccessHandler(this, ctx, successCallback, failCallback),
				new AppGetAttributesFailHandler(this, failCallback),
				"app_token", app_token, "device_id", device_id, "behaviour", behaviour,
				"position", position, "sdk_version", "20160427");
	}

	/**
	 * onSuccess may throw JSONException, so an implementation can read the data object with the
	 * throwing JSONObject getters instead of the opt ones.
	 */
	public static interface SuccessCallback {
		void onSuccess(JSONObject data) throws JSONException;
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
