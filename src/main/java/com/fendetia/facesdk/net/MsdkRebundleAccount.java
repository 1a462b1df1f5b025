/*
 * Creating the object sends a request_rebundle_account call immediately as a multipart POST with
 * the face image under "face" and the app token, phone, format and position, but no auth code.
 * Null or empty values and a null face are omitted; the callbacks are wrapped in
 * RebundleAccountSuccessCallback and RebundleAccountFailCallback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkRebundleAccount {
	public MsdkRebundleAccount(
			Context ctx, 
			File face,
			String app_token,
			String phone_num,
			String format,
			String position,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/app/request_rebundle_account",
				"face",
				face,
				new RebundleAccountSuccessCallback(this, successCallback, failCallback),
				new RebundleAccountFailCallback(this, failCallback),
				"app_token", app_token,
				"phone", phone_num, 
				"format", format,
				"position", position);
	}
	
	public static interface SuccessCallback{
		void onSuccess(final JSONObject json);
	}
	
	public static interface FailCallback {
		void onFail(final JSONObject json);
	}
}
