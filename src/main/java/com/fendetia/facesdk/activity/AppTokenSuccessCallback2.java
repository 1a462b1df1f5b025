/*
 * Runs once SuperID reports a new app token. It reads the token from Cache under "app_token" into
 * the activity, then sends the login again for the phone held by the LoginFailHandler two owners
 * up.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class AppTokenSuccessCallback2 implements SuperID.SuccessCallback {
	final AppTokenRequestClickListener owner;
	
	AppTokenSuccessCallback2(AppTokenRequestClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String message) {
		owner.owner.faceDetect.mAppToken = Cache.getCached(owner.owner.faceDetect.mContext,
				"app_token");
		owner.owner.faceDetect.requestLogin(owner.owner.phone);
	}
}
