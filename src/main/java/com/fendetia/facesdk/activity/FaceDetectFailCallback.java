/*
 * Handles a failed MsdkRebundleAccount request for Aty_FaceDetect. It records any resource_id from
 * the response, hides the loading view and shows a non-cancelable dialog chosen by error_code.
 * 1012 offers RetryDetectListener to rerun face detection, and 1021 offers ExitResultListener to
 * finish with a failure result. Any other code offers ReapplyListener to retry or
 * FaceCancelListener to quit. Each listener reaches the activity through this object's activity
 * field.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundleAccount;

import org.json.JSONObject;

/**
 * 服务端检测失败
 */

class FaceDetectFailCallback implements MsdkRebundleAccount.FailCallback {

	final Aty_FaceDetect activity;

	FaceDetectFailCallback(Aty_FaceDetect aty_FaceDetect) {
		activity = aty_FaceDetect;
	}

	@Override
	public void onFail(JSONObject json) {

		// Recorded before the finishing check, so the resource id is logged even when no dialog
		// will follow.
		if (json.optJSONObject("data") != null
				&& json.optJSONObject("data").optString("resource_id") != null) {
			activity.mEAnalytics.addResourceid(json.optJSONObject("data")
					.optString("resource_id"));
		}

		if (activity.isFinishing())
			return;

		activity.mLoadingView.hideLoading(activity, false);
		// optInt yields 0 when error_code is missing, which lands in the default retry-or-back
		// dialog.
		switch (json.optInt("error_code")) {
		case 1012:
			activity.mEAnalytics.addEvent("404");

			// Uses the activity's shared alertBuilder, which keeps any button set on it by an
			// earlier dialog.
			activity.alertBuilder
					.setMessage(MResource.getIdByName(activity.mContext, "string",
							"superid_tips_missingface"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_tips_bundlemissingfaceoperate"),
							new RetryDetectListener(this)).show();
			break;

		case 1021:
			activity.mEAnalytics.addEvent("412");
			activity.alertBuilder
					.setMessage(MResource.getIdByName(activity.mContext, "string",
							"superid_tips_rebundling"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_action_sure"),
							new ExitResultListener(this)).show();
			break;
		default:
			activity.mEAnalytics.addEvent("410");
			activity.alertBuilder
					.setMessage(
							MResource.getIdByName(activity.mContext, "string",
									"superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_action_retry"),
							new ReapplyListener(this))
					.setNegativeButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_action_back"),
							new FaceCancelListener(this)).show();

			break;
		}
	}
}
