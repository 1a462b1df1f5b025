/*
 * On success, hides the loading view, refreshes the activity's app token from the cache, and calls
 * showFirstStepOrFace through RetryDetectRunnable 800 ms later.
 */
package com.fendetia.facesdk.activity;

import android.os.Handler;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;

class FaceDetectSuccessCallback implements SuperID.SuccessCallback {

	final Aty_FaceDetect activity;

	FaceDetectSuccessCallback(Aty_FaceDetect aty_FaceDetect) {
		activity = aty_FaceDetect;
	}

	@Override
	public void onSuccess(String result) {
		activity.mLoadingView.hideLoading(activity, false);
		activity.mAppToken = Cache.getCached(
				activity.mContext, "app_token");
		new Handler().postDelayed(new RetryDetectRunnable(this), 800);
	}
}
