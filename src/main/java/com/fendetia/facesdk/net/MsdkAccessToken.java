/*
 * Constructing the object sends the access_token request at once as a multipart POST, with the
 * avatar file under "avatar" when it is non-null and is_business read from the SuperID config,
 * defaulting to "false". Null or empty values are dropped from the form, and the given callbacks
 * are wrapped in AccessTokenSuccess and AccessTokenFail, which HttpRequest uses as its own
 * callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkAccessToken {
	public MsdkAccessToken(Context ctx, 
			String app_token, 
			String request_token, 
			String app_uid,
			String info,
			File avatar,			
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx,
				Request.HttpMethod.POST,
				"https://api.faceauth.example/v1/app/access_token",
				"avatar",
				avatar,
				new AccessTokenSuccess(this, successCallback, failCallback),
				new AccessTokenFail(this, failCallback),
				"app_token", app_token,
				"request_token", request_token,
				"app_uid", app_uid,
				"info", info,
				"is_business", SuperIDUtils.getSuperIDConfig(ctx, "is_business", "false"));
	}
	
	public static interface SuccessCallback{
		void onSuccess(final JSONObject json)throws JSONException;
	}
	public static interface FailCallback{
		void onFail(int errcode);
	}
}
