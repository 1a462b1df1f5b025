/*
 * Everything happens in the constructor, which builds one POST HttpRequest. It carries the app
 * token, device, SDK and OS versions, and the events and others strings as alternating name-value
 * arguments. The success handler is given this instance and the success callback, and the fail
 * handler is given only this instance.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Sends the usage events gathered on the SDK's screens.
 */
public class MsdkAnalytics {
	public MsdkAnalytics(Context ctx, String app_token, String device, String sdk_version,
			String os_version, String events, String others, SuccessCallback successCallback, FailCallback failCallback) {
		// The two nulls fill the slots where the face-attribute requests pass a file field name
		// and a file, so this call names no file.
		new HttpRequest(ctx, Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/logs/experiences",
				null, null,
				new AnalyticsSuccess(this, successCallback),
				new AnalyticsFail(this),
				"app_token", app_token, "device", device, "sdk_version", sdk_version,
				"os_version", os_version, "events", events, "others", others);
	}

	public static interface SuccessCallback {
		void onSuccess(JSONObject result);
	}

	public static interface FailCallback {
		void onFail(JSONObject result);
	}
}
