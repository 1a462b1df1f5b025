/*
 * Handles a failed MsdkThawAccount request for Aty_FaceDetect by choosing a response from
 * error_code. 1006 and the default case show a non-cancelable dialog with retry and back buttons.
 * 1012 offers only a button that reruns face detection. 1016 finishes with result 117 and shows no
 * dialog. The account is kept so ThawRetryListener, and TokenSuccessCallback through
 * RetryTokenListener, can resubmit for the same account.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkThawAccount;

import org.json.JSONObject;

class ThawFailCallback implements MsdkThawAccount.FailCallback {
	final Aty_FaceDetect activity;
	final String account;

	ThawFailCallback(Aty_FaceDetect aty_FaceDetect, String account) {
		activity = aty_FaceDetect;
		this.account = account;
	}

	@Override
	public void onFail(JSONObject json) {
		// A fresh builder on each failure means buttons set by an earlier dialog do not carry into
		// this one.
		activity.alertBuilder = new AlertDialog.Builder(activity);

		// optInt yields 0 when error_code is missing, which lands in the default branch.
		switch (json.optInt("error_code")) {

		case 1006: // token失效，重新获取
			activity.mEAnalytics.addEvent("406");
			activity.mLoadingView.hideLoading(activity, false);
			// Checked after hiding the loading view, so the indicator is cleared even when no
			// dialog follows.
			if (activity.isFinishing())
				return;
			activity.alertBuilder
					.setMessage(
							MResource.getIdByName(activity.mContext, "string",
									"superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_action_retry"),
							new RetryTokenListener(this))
					.setNegativeButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_action_back"),
							new ThawExitListener(this)).show();
			break;

		case 1012:
			activity.mEAnalytics.addEvent("404");
			activity.mLoadingView.hideLoading(activity, false);
			activity.alertBuilder
					.setMessage(MResource.getIdByName(activity.mContext, "string",
							"superid_tips_missingface"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_tips_bundlemissingfaceoperate"),
							new ThawRetryDetectListener(this)).show();
			break;

		case 1016:
			activity.mEAnalytics
					.addEvent("409");
			activity.setResult(117);
			activity.finish();
			break;

		default:
			activity.mEAnalytics.addEvent("410");
			activity.mLoadingView.hideLoading(activity, false);
			if (activity.isFinishing())
				return;
			activity.alertBuilder
					.setMessage(
							MResource.getIdByName(activity.mContext, "string",
									"superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_action_retry"),
							new ThawRetryListener(this))
					.setNegativeButton(
							MResource.getIdByName(activity.mContext, "string",
									"superid_action_back"),
							new ThawCancelListener(this)).show();
			break;

		}
	}
}
