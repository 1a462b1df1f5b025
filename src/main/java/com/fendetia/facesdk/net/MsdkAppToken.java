/*
 * Creating the object immediately posts app and device details as a multipart form to request an
 * app token, with no file and a fixed sdk_version string. The empty channel value is dropped by
 * HttpRequest, so that key is never sent. The given callbacks are wrapped in
 * AppTokenSuccessHandler and AppTokenFailHandler, which serve as HttpRequest's callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkAppToken {
	public MsdkAppToken(Context ctx, 
			String app_id, 
			String app_secret, 
			String device_type,
			String android_package,
			String android_key,
			String device_name,
			String device_info,
			SuccessCallback successCallback, 
			FailCallback failCallback){	
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/token/sdk_get_app_token",
				null,
				null,
				new AppTokenSuccessHandler(this, successCallback, failCallback),
				new AppTokenFailHandler(this, failCallback),
				"app_id", app_id,
				"app_secret", app_secret,
				"device_type", device_type,
				"android_package", android_package,
				"android_key", android_key,
				"sdk_version", "20160427",
				"device_name", device_name,
				"device_info", device_info,
				"channel", "");
	}

	public static interface SuccessCallback{
		void onSuccess(final JSONObject json);
	}
	public static interface FailCallback{
		void onFail();
	}
}
