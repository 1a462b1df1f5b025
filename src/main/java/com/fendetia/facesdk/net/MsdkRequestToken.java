/*
 * Creating the object posts the face image under "face" with the app token, auth code, phone,
 * format and position to request a token, as a multipart form sent at once. Null or empty values
 * and a null face are omitted, and the callbacks are wrapped in RequestTokenSuccessCallback and
 * RequestTokenFailCallback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRequestToken {
	
	public MsdkRequestToken(
			Context ctx, 
			File face,
			String app_token,
			String auth_code,
			String phone_num,
			String format,
			String position,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/app/request_token",
				"face",
				face,
				new RequestTokenSuccessCallback(this, successCallback, failCallback),
				new RequestTokenFailCallback(this, failCallback),
				"app_token", app_token,
				"auth_code", auth_code,
				"phone", phone_num, 
				"format", format,
				"position", position);
	}
		
	public static interface SuccessCallback{
		void onSuccess(final JSONObject json) throws JSONException; 
	}
	
	public static interface FailCallback {
		void onFail(final JSONObject json);
	}
}
