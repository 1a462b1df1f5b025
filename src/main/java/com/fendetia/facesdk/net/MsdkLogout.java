/*
 * Logs out by posting the app and access tokens, but only while the cached access_token_expired
 * time, in seconds, is still ahead of the clock.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.framework.base.Request;

public class MsdkLogout {
	public MsdkLogout(
			Context ctx, 
			String app_token, 
			String access_token,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		// A missing value reads as 0, so with no cached expiry the request is never sent; a cached
		// 1000 against a current 1500 also fails with code 1007.
		if ( Cache.getIntCached(ctx, "access_token_expired", 0) < System.currentTimeMillis()/1000 ){
			if ( failCallback != null ){
				failCallback.onFail(1007);
			}
			return;
		}
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/user/sdk_logout",
				null,
				null,
				new LogoutSuccessCallback(this, successCallback, ctx, failCallback), 
				new LogoutFailCallback(this, failCallback),
				"app_token", app_token,
				"access_token", access_token);
	}
	
	public static interface SuccessCallback{
		void onSuccess(final int errrcode);
	}
	
	public static interface FailCallback{
		void onFail(final int errrcode);	
	}
}
