/*
 * Handles a failed MsdkLogin response for one phone number by turning the server's error_code into
 * analytics events, tips, dialogs or an exit result on the face-detect activity. Any
 * data.resource_id is recorded first. Next, the activity's faceCountSetting counter decides
 * whether the guide screen replaces the per-code handling. Depending on the code, it posts a
 * redetect Runnable on the activity's handler, shows an AlertDialog wired to one of the small
 * listener classes, or finishes the activity with a result code. Those listeners and tasks keep
 * this handler as owner so they can reach the activity and phone.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkLogin;

import org.json.JSONObject;

class LoginFailHandler implements MsdkLogin.FailCallback {
	/**
	 * Phone number of the failed login attempt; the listener and task classes read it through this
	 * handler.
	 */
	final String phone;
	/**
	 * Activity whose shared fields (counters, loading view, handler, dialog builder) this handler
	 * reads and updates.
	 */
	final Aty_FaceDetect faceDetect;

	LoginFailHandler(Aty_FaceDetect activity, String phone) {
		faceDetect = activity;
		this.phone = phone;
	}

	@Override
	public void onFail(JSONObject errorResponse) {

		// This runs before the branches, so every failure whose response carries a data object
		// logs event 413 and its resource_id.
		if ((errorResponse.optJSONObject("data") != null)
				&& (errorResponse.optJSONObject("data").optString("resource_id") != null)) {
			faceDetect.mEAnalytics.addEvent("413");
			faceDetect.mEAnalytics.addResourceid(errorResponse.optJSONObject("data").optString("resource_id"));
		}
		// A new builder for each failure keeps the dialogs below from reusing the message or
		// buttons of an earlier one.
		faceDetect.alertBuilder = new AlertDialog.Builder(faceDetect);

		// 连续验证失败后显示引导
		if (faceDetect.faceCountSetting == 2) {
			// Trace for one phone: the first counted failure sets the counter to 1, the second
			// sets it to 2, and the third lands here. The counter is reset, and showGuideThree
			// runs 500 ms later through RetryLoginTask.
			faceDetect.mEAnalytics.addEvent("401");
			faceDetect.faceCountSetting = 0;
			faceDetect.mLoadingView.hideLoading(faceDetect, false);
			faceDetect.mHandler.postDelayed(new RetryLoginTask(this), 500);

		} else {
			switch (errorResponse.optInt("error_code")) {

			case 1005: // 人脸比对失败
				faceDetect.mEAnalytics.addEvent("407");
				// A failure for a different phone resets the count instead of adding to it.
				// Example: tempPhone "A" with count 1 and a failure for "B" gives 0, while a
				// second failure for "A" gives 2.
				if ((faceDetect.faceCountSetting > 0) && (!faceDetect.tempPhone.equals(phone))) {
					faceDetect.faceCountSetting = 0;
				} else {
					faceDetect.faceCountSetting += 1;
				}
				// Stored so the next failure can compare its phone with this one.
				faceDetect.tempPhone = phone;
				if (!Aty_FaceDetect.sIsPhoneNull) {// 登录者信息存在
					// With a known phone, the rescan tip is shown and RedetectTask restarts face
					// detection after 500 ms.
					faceDetect.mLoadingView.showLoadingNext(faceDetect.getString(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_rescan")),
							faceDetect.mLoadingView.mResAlertFailImg);
					faceDetect.mLoadingView.hideLoading(faceDetect, true);
					faceDetect.mHandler.postDelayed(new RedetectTask(this), 500);
				} else {
					// 是否换人
					if ((errorResponse.optJSONObject("data") == null) || !errorResponse.optJSONObject("data").optBoolean("need_change_user")) {// 不用换人

						// No user change is needed: the same rescan tip is shown, but
						// RedetectWithTokenResetTask also copies the phone into tempCode before
						// redetecting.
						faceDetect.mLoadingView.showLoadingNext(faceDetect.getString(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_rescan")),
								faceDetect.mLoadingView.mResAlertFailImg);
						faceDetect.mLoadingView.hideLoading(faceDetect, true);
						faceDetect.mHandler.postDelayed(new RedetectWithTokenResetTask(this), 500);
					} else {
						// A user change is required, so the login-fail tip is shown and
						// EnableAndDetectTask runs after 800 ms instead of a redetect.
						faceDetect.mLoadingView.showLoadingNext(faceDetect.getString(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_loginfail")),
								faceDetect.mLoadingView.mResAlertFailImg);
						faceDetect.mLoadingView.hideLoading(faceDetect, true);
						faceDetect.mHandler.postDelayed(new EnableAndDetectTask(this), 800);
					}
				}
				break;

			case 1006: // app_token 过期
				// The dialog appears only while the activity is alive. Retry fetches a new app
				// token and logs in again; Back closes the activity with code 106.
				faceDetect.mEAnalytics.addEvent("406");
				faceDetect.mLoadingView.hideLoading(faceDetect, false);
				if (!faceDetect.isFinishing()) {
					faceDetect.alertBuilder.setMessage(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_neterror")).setCancelable(false)
							.setPositiveButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_action_retry"), new AppTokenRequestClickListener(this))
							.setNegativeButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_action_back"), new CloseFaceDetectClickListener(this))
							.show();
				}
				break;

			case 1009: // 未授权
				// The single OK button sets the action to INTENT_ACTION_BUNDLE and opens the
				// registration popup for this phone.
				faceDetect.mEAnalytics.addEvent("405");
				faceDetect.mLoadingView.hideLoading(faceDetect, false);
				if (!faceDetect.isFinishing()) {
					faceDetect.alertBuilder.setMessage(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_noauth")).setCancelable(false)
							.setNegativeButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_action_sure"), new PhoneCodeRetryClickListener(this)).show();
				}
				break;

			case 1012: // 缺少人脸
				// Uses the same counter rule as 1005 and also sets tempCode. Its dialog button
				// restarts face detection after logging event 306.
				faceDetect.mEAnalytics.addEvent("404");
				if ((faceDetect.faceCountSetting > 0) && (!faceDetect.tempPhone.equals(phone))) {
					faceDetect.faceCountSetting = 0;
				} else {
					faceDetect.faceCountSetting += 1;
				}
				faceDetect.tempPhone = phone;
				faceDetect.tempCode = phone;
				faceDetect.mLoadingView.hideLoading(faceDetect, false);
				faceDetect.alertBuilder.setMessage(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_missingface")).setCancelable(false)
						.setPositiveButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_bundlemissingfaceoperate"), new MissingFaceRedetectDialogListener(this))
						.show();
				break;

			case 1016:
				// Logs event 409 and exits at once with result code 117, without a dialog.
				faceDetect.mEAnalytics.addEvent("409");
				faceDetect.setResult(117);
				faceDetect.finish();

				break;

			case 1020: // 缺少人脸
				// Handled the same way as 1012; the listener class differs, but its onClick
				// performs the same steps.
				faceDetect.mEAnalytics.addEvent("404");
				if ((faceDetect.faceCountSetting > 0) && (!faceDetect.tempPhone.equals(phone))) {
					faceDetect.faceCountSetting = 0;
				} else {
					faceDetect.faceCountSetting += 1;
				}
				faceDetect.tempPhone = phone;
				faceDetect.tempCode = phone;
				faceDetect.mLoadingView.hideLoading(faceDetect, false);
				faceDetect.alertBuilder.setMessage(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_missingface")).setCancelable(false)
						.setPositiveButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_bundlemissingfaceoperate"), new MissingFaceRedetectClickListener(this))
						.show();
				break;

			case 1018: // 信息审核中
				// Its OK button ends the activity with code 121 through
				// ExitFaceDetectClickListener.
				faceDetect.mEAnalytics.addEvent("403");
				faceDetect.alertBuilder.setMessage(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_auditing")).setCancelable(false)
						.setNegativeButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_action_sure"), new ExitFaceDetectClickListener(this)).show();
				break;

			case 1017:
				// Hides the loading view and hands the phone to showGuideLock; the counter is not
				// changed.
				faceDetect.mEAnalytics.addEvent("402");
				faceDetect.mLoadingView.hideLoading(faceDetect, false);
				faceDetect.showGuideLock(phone);
				break;

			default:
				// Catches any other code, including a missing error_code, which optInt reads as 0.
				// Retry logs event 303 and sends the login again, and Back exits with 106 after
				// logging event 304.
				faceDetect.mEAnalytics.addEvent("410");
				if (!faceDetect.isFinishing()) {
					faceDetect.mLoadingView.hideLoading(faceDetect, false);
					faceDetect.alertBuilder.setMessage(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_neterror")).setCancelable(false)
							.setPositiveButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_action_retry"), new RetryLoadingClickListener(this))
							.setNegativeButton(MResource.getIdByName(faceDetect.mContext, "string", "superid_action_back"), new CancelLoginClickListener(this)).show();
				}
				break;
			}
		}
	}
}
