/*
 * Creating the object sends a request_thaw_account call immediately as a multipart POST with the
 * face image under "face" plus the app token, phone, format and position. Null or empty values and
 * a null face are omitted, and the callbacks are wrapped in ThawAccountSuccess and
 * ThawAccountFail.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkThawAccount {
	public MsdkThawAccount(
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
				"https://api.faceauth.example/v1/app/request_thaw_account",
				"face",
				face,
				new ThawAccountSuccess(this, successCallback, failCallback),
				new ThawAccountFail(this, failCallback),	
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
