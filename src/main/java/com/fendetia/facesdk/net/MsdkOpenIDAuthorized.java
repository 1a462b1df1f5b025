package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

/**
 * Checks whether an open_id is authorized for the app. This is sent as GET, so both values appear
 * URL encoded in the query string.
 */
public class MsdkOpenIDAuthorized {
	public MsdkOpenIDAuthorized(
			Context ctx, 
			String app_token, 
			String open_id,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.GET, 
				"https://api.faceauth.example/v1/app/openid_authorized", 
				null,
				null,
				new OpenIDAuthorizedSuccessCallback(this, ctx, successCallback, failCallback),
				new OpenIDAuthorizedFailCallback(this, failCallback), 
				"app_token", app_token,
				"open_id", open_id);
	}
	
	public static interface SuccessCallback{
		void onSuccess(final int authorized);
	}
	
	public static interface FailCallback {
		void onFail(int errcode);
	}
}
