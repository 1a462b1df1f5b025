/*
 * Reacts to a failed verify request on the face-detect activity by reading error_code from the
 * JSON error and choosing a dialog, a guide screen or an exit. Every dialog is built on the
 * activity's shared alertBuilder with cancel disabled, and each button gets a listener holding
 * this handler. Retries re-enter the activity through faceDetection or requestVerify. A missing
 * error_code reads as 0 through optInt and falls to the default branch.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

class DetectFailHandler implements MsdkVerify.FailCallback {

	final Aty_FaceDetect activity;

	DetectFailHandler(Aty_FaceDetect detectScreen) {
		this.activity = detectScreen;
	}

	@Override
	public void onFail(JSONObject error) {
		// Codes 1012 and 1020 show the same missing-face message and both raise clickCount; only
		// the retry listener class differs, and both listeners run the same steps.
		switch (error.optInt("error_code")) {
		case 1012:
			activity.clickCount++;
			activity.mLoadingView.hideLoading(activity, false);
			activity.alertBuilder
					.setMessage(
							MResource
									.getIdByName(
											activity.mContext,
											"string",
											"superid_tips_missingface"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(
									activity.mContext,
									"string",
									"superid_tips_bundlemissingfaceoperate"),
							new MissingFaceRetryListener(this)).show();
			break;
		// On 1006 the retry button first asks for a fresh app token through
		// RetryTokenRequestListener, and verification runs again only after that succeeds; back
		// closes with result 106.
		case 1006:
			activity.mEAnalytics.addEvent("406");
			activity.mLoadingView.hideLoading(activity, false);
			if ((activity.isFinishing()))
				break;
			activity.alertBuilder
					.setMessage(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_action_retry"),
							new RetryTokenRequestListener(this))
					.setNegativeButton(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_action_back"),
							new DetectExitListener(this)).show();
			break;
		case 1016:
			activity.mEAnalytics.addEvent("409");
			activity.setResult(117);
			activity.finish();
			break;
		case 1017:
			activity.mEAnalytics.addEvent("402");
			activity.mLoadingView.hideLoading(activity, false);
			// The phone number shown in the lock guide comes from the cache, not from the error
			// JSON.
			activity.showGuideLock(Cache.getCached(
					activity.mContext, "phone"));
			break;
		// The auditing dialog has only a confirm button, which ends the activity with result 121
		// through AuditDismissListener.
		case 1018:
			activity.mEAnalytics.addEvent("403");
			activity.alertBuilder
					.setMessage(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_tips_auditing"))
					.setCancelable(false)
					.setNegativeButton(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_action_sure"),
							new AuditDismissListener(this)).show();
			break;
		case 1020:
			activity.clickCount++;
			activity.mLoadingView.hideLoading(activity, false);
			activity.alertBuilder
					.setMessage(
							MResource
									.getIdByName(
											activity.mContext,
											"string",
											"superid_tips_missingface"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(
									activity.mContext,
									"string",
									"superid_tips_bundlemissingfaceoperate"),
							new PreviewRetryListener(this)).show();
			break;
		// For any other code, retry reruns requestVerify with the current token (event 303), and
		// back logs event 304 and closes with result 106.
		default:
			activity.mEAnalytics.addEvent("410");
			if ((activity.isFinishing()))
				break;
			activity.mLoadingView.hideLoading(activity, false);
			activity.alertBuilder
					.setMessage(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_tips_neterror"))
					.setCancelable(false)
					.setPositiveButton(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_action_retry"),
							new NetworkRetryListener(this))
					.setNegativeButton(
							MResource.getIdByName(
									activity.mContext,
									"string", "superid_action_back"),
							new NetworkExitListener(this)).show();
			break;
		}
	}
}
