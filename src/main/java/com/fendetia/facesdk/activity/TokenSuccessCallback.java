/*
 * After RetryTokenListener's token request succeeds, copies the cached app token into the
 * face-detect activity and resubmits the thaw request for the kept account.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class TokenSuccessCallback implements SuperID.SuccessCallback {

	final RetryTokenListener parent;

	TokenSuccessCallback(RetryTokenListener retryTokenListener) {
		parent = retryTokenListener;
	}

	@Override
	public void onSuccess(String sdkDomain) {
		// 获取AppToken成功
		parent.parent.activity.mAppToken = Cache
				.getCached(
						parent.parent.activity.mContext,
						"app_token");
		parent.parent.activity.requestThawAccount(parent.parent.account);
	}
}
