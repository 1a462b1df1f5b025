/*
 * The constructor builds one POST carrying the app token, device, date, SDK and OS versions, the
 * log text and the device info as name-value pairs, with no file. The success handler gets this
 * instance and the success callback, and the fail handler only this instance. Both callback types
 * receive the JSON result.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Sends a crash report.
 */
public class MsdkCrash {
	public MsdkCrash(Context ctx, String app_token, String device, String date, String sdk_version,
			String os_version, String log, String device_info, SuccessCallback successCallback, FailCallback failCallback) {
		new HttpRequest(ctx, Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/logs/crash",
				null, null,
				new CrashSuccessHandler(this, successCallback),
				new CrashFailHandler(this),
				"app_token", app_token, "device", device, "date", date, "sdk_version", sdk_version,
				"os_version", os_version, "log", log, "device_info", device_info);
	}

	public static interface SuccessCallback {
		void onSuccess(JSONObject result);
	}

	public static interface FailCallback {
		void onFail(JSONObject result);
	}
}
