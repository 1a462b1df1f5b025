package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

/**
 * Checks whether an app uid is authorized, using a GET with values appended to the query string
 * URL encoded.
 */
public class MsdkUidAuthorized {
	public MsdkUidAuthorized(
			Context ctx, 
			String app_token, 
			String appuid,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.GET, 
				"https://api.faceauth.example/v1/app/uid_authorized", 
				null,
				null,
				new UidAuthorizedSuccess(this, ctx, successCallback, failCallback),
				new UidAuthorizedFail(this, failCallback), 
				"app_token", app_token,
				"app_uid", appuid);
	}
	
	public static interface SuccessCallback{
		void onSuccess(final int errrcode);
	}
	
	public static interface FailCallback{
		void onFail(final int errrcode);	
	}
}
