/*
 * Creating the object posts the app token, request token and email as a multipart form with no
 * file to the secure email send_verify endpoint. Null or empty values are dropped, and the
 * callbacks are wrapped in SendSecureEmailVerifySuccess and SendSecureEmailVerifyFail.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkSendSecureEmailVerify {
	public MsdkSendSecureEmailVerify(Context ctx, 
			String app_token, 
			String request_token, 
			String email,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/user/secure_email/send_verify", 
				null,
				null,
				new SendSecureEmailVerifySuccess(this, successCallback, failCallback),
				new SendSecureEmailVerifyFail(this, failCallback),	
				"app_token", app_token,
				"request_token", request_token,
				"email", email);
	}

	public static interface SuccessCallback{
		void onSuccess(final JSONObject json);
	}
	public static interface FailCallback{
		void onFail(final int errcode);
	}
}
