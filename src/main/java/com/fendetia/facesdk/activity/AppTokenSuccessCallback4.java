package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class AppTokenSuccessCallback4 implements SuperID.SuccessCallback{
	final RetryTokenRequestListener parent;
	AppTokenSuccessCallback4(RetryTokenRequestListener parent){
		this.parent = parent;
	}
	@Override
	public void onSuccess(String response) {
		// The new token is read back from the cache, not from response, before verifying again.
		parent.parent.activity.mAppToken = Cache.getCached(parent.parent.activity.mContext,
				"app_token");
		parent.parent.activity.requestVerify();
	}
}
