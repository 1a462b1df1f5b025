/*
 * Handles a successful rebundle request on the detect activity by logging it, hiding the loading
 * view and showing a non-cancelable confirmation whose only button ends the activity with
 * REQUESTREBUNDLE_SUCCESS.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

class RebundleSuccessCallback implements MsdkRebundleAccount.SuccessCallback {

	final Aty_FaceDetect activity;

	RebundleSuccessCallback(Aty_FaceDetect detectScreen) {
		this.activity = detectScreen;
	}

	@Override
	public void onSuccess(JSONObject data) {
		activity.mEAnalytics.addEvent("196");
		// Event 196 and the resource id are recorded before the finishing check, so they are
		// logged even when the activity is closing; a missing resource_id is recorded as "".
		activity.mEAnalytics.addResourceid(data.optString("resource_id"));
		if (activity.isFinishing())
			return;
		activity.mLoadingView.hideLoading(activity, false);
		activity.alertBuilder
				.setMessage(
						MResource.getIdByName(
								activity.mContext, "string",
								"superid_tips_rebundleapplication"))
				.setCancelable(false)
				.setPositiveButton(
						MResource.getIdByName(
								activity.mContext, "string",
								"superid_action_sure"),
						new RebundleConfirmListener(this)).show();
	}
}
