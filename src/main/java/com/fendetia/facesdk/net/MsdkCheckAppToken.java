/*
 * Creating the object posts the app token, device info and a fixed sdk_version string as a
 * multipart form to check the token, with no file attached. The callbacks are wrapped in
 * CheckAppTokenSuccessHandler and CheckAppTokenFailHandler for HttpRequest.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkCheckAppToken {
	public MsdkCheckAppToken(
			Context ctx, 
			String app_token, 
			String device_info,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/check/app_token",
				null,
				null,
				new CheckAppTokenSuccessHandler(this, successCallback, failCallback),
				new CheckAppTokenFailHandler(this, failCallback),
				"app_token", app_token,
				"sdk_version", "20160427",
				"device_info", device_info);
	}

	public static interface SuccessCallback{
		void onSuccess(final JSONObject json);
	}
	public static interface FailCallback{
		void onFail();
	}
}
