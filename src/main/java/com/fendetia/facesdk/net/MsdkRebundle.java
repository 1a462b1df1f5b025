/*
 * Creating the object sends a rebundle_request_token call at once as a multipart POST carrying the
 * face image under "face" plus the app token, auth code, phone, format and position. Null or empty
 * values and a null face are left out of the form, and the given callbacks are wrapped in
 * RebundleSuccessCallback and RebundleFailCallback.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkRebundle {
	public MsdkRebundle(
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
				"https://api.faceauth.example/v1/app/rebundle_request_token",
				"face",
				face,
				new RebundleSuccessCallback(this, successCallback, failCallback),
				new RebundleFailCallback(this, failCallback),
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
