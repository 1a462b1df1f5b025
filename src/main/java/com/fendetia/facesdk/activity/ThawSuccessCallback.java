/*
 * After a successful thaw request, logs an analytics event, shows the superid_tips_unfreezesubmit
 * message with the success image, then posts ThawFinishRunnable to set the result and finish.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkThawAccount;

import org.json.JSONObject;

class ThawSuccessCallback implements MsdkThawAccount.SuccessCallback {

	final Aty_FaceDetect activity;

	ThawSuccessCallback(Aty_FaceDetect aty_FaceDetect) {
		activity = aty_FaceDetect;
	}

	@Override
	public void onSuccess(JSONObject jObj) {
		activity.mEAnalytics.addEvent("195");
		activity.mLoadingView.showLoadingNext(activity
				.getString(MResource.getIdByName(activity.mContext, "string",
						"superid_tips_unfreezesubmit")),
				activity.mLoadingView.mResAlertSuccessImg);

		// The 300 ms delay leaves the message on screen briefly before the activity closes.
		activity.mHandler.postDelayed(new ThawFinishRunnable(this), 300);
	}
}
