/*
 * Creating the object sends a GET to the update_files endpoint, appending the app token and a
 * fixed sdk_version string URL encoded to the query, ending in a trailing "&". A null token is
 * left out; the callbacks are wrapped in SoUpdateSuccess and SoUpdateFail.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import org.json.JSONObject;

public class MsdkSoUpdate {
	public MsdkSoUpdate(Context ctx, 
	                       String app_token, 
	                       SuccessCallback successCallback, 
	                       FailCallback failCallback){
		new HttpRequest(
				ctx, 
				Request.HttpMethod.GET, 
				"https://api.faceauth.example/v1/sdk/update_files",
				null,
				null,
				new SoUpdateSuccess(this, successCallback, failCallback),
				new SoUpdateFail(this, failCallback),		
				"app_token", app_token,
				"sdk_version", "20160427");
	}

	public static interface SuccessCallback{
		void onSuccess(final JSONObject json);
	}
	public static interface FailCallback{
		void onFail();
	}
}
