/*
 * Handles a failed MsdkRequestToken response for a phone by turning error_code into analytics
 * events, tips, dialogs or an exit result on the face-detect activity. It records any
 * data.resource_id, then checks the activity's retryCount. The 1005, 1012 and 1020 branches raise
 * that count by one. When the count is 1 on entry, any code other than 1008 resets it and
 * schedules the rebundle guide instead of the per-code branch. The listener and task classes built
 * here keep this handler as owner so they can reach the activity.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONObject;

class TokenFailHandler implements MsdkRequestToken.FailCallback {

	/**
	 * Activity whose counters, loading view, handler and dialog builder this handler reads and
	 * updates.
	 */
	final Aty_FaceDetect faceDetect;
	/** 当前手机号 */
	final String phone;
	final String extraPhone;

	TokenFailHandler(Aty_FaceDetect activity, String phone, String extraPhone) {
		faceDetect = activity;
		this.phone = phone;
		this.extraPhone = extraPhone;
	}
	
	/**
	 * Shared by the 1005 and 1020 branches. It shows the face-compare-fail tip, hides loading with
	 * true and posts HideContainTask after 500 ms, and it does nothing while the activity is
	 * finishing.
	 */
	private void showFaceCompareFail() {
		if (!faceDetect.isFinishing()) {
			faceDetect.mLoadingView.showLoadingNext(faceDetect.getString(
					MResource.getIdByName(faceDetect.mContext, "string",
							"superid_tips_facecomparefail")),
					faceDetect.mLoadingView.mResAlertFailImg);
			faceDetect.mLoadingView.hideLoading(faceDetect, true);
			faceDetect.mHandler.postDelayed(new HideContainTask(this), 500);
		}
	}

	@Override
	public void onFail(JSONObject errorResponse) {
		// Unlike the login failure handler, only the resource_id is recorded here, with no
		// analytics event.
		if ((errorResponse.optJSONObject("data") != null)
				&& (errorResponse.optJSONObject("data").optString(
						"resource_id") != null)) {
			faceDetect.mEAnalytics
					.addResourceid(errorResponse.optJSONObject("data")
							.optString("resource_id"));
		}
		// A new builder for each failure keeps this dialog from carrying over a message or buttons
		// set earlier.
		faceDetect.alertBuilder = new AlertDialog.Builder(faceDetect);
		// A missing error_code reads as 0 and falls through to the default branch.
		int errorCode = errorResponse.optInt("error_code");
		
		// Trace: a first 1005 moves retryCount from 0 to 1. A second failure with, say, 1012
		// enters here, sets the count back to 0 and shows the rebundle guide. Code 1008 is
		// excluded, so a wrong verification code is always reported as such.
		if ((faceDetect.retryCount == 1)
				&& (errorCode != 1008)) {
			// Must be set before posting, because RetryTokenTask reads accountPhone when it runs.
			faceDetect.accountPhone = phone;
			faceDetect.retryCount = 0;
			faceDetect.mLoadingView.hideLoading(faceDetect, false);
			faceDetect.mHandler.postDelayed(new RetryTokenTask(this), 500);
		} else {
			switch (errorCode) {
			
			case 1005: // 比对失败
				// Counts toward retryCount and keeps the phone in tempText before showing the
				// compare-fail tip.
				faceDetect.mEAnalytics.addEvent("407");
				faceDetect.retryCount += 1;
				faceDetect.tempText = phone;
				showFaceCompareFail();
				break;
			
			case 1016:
				// Logs event 409 and ends the activity with result code 117, without a dialog.
				faceDetect.mEAnalytics.addEvent("409");
				faceDetect.setResult(117);
				faceDetect.finish();
				break;
			
			case 1018: // 信息审核中
				faceDetect.mEAnalytics.addEvent("403");
				// OK is the only button, and it is handled by ExitWith121Listener.
				faceDetect.alertBuilder
						.setMessage(
								MResource.getIdByName(faceDetect.mContext,
										"string", "superid_tips_auditing"))
						.setCancelable(false)
						.setNegativeButton(
								MResource.getIdByName(faceDetect.mContext,
										"string", "superid_action_sure"),
								new ExitWith121Listener(this)).show();
				break;
			
			case 1012: // 缺少人脸
				faceDetect.mEAnalytics.addEvent("404");
				// The count is raised even when the activity is finishing, but the dialog appears
				// only while it is alive.
				faceDetect.retryCount += 1;
				if (!faceDetect.isFinishing()) {
					faceDetect.mLoadingView.hideLoading(faceDetect, false);
					faceDetect.alertBuilder
							.setMessage(
									MResource.getIdByName(faceDetect.mContext,
											"string",
											"superid_tips_missingface"))
							.setCancelable(false)
							.setPositiveButton(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_tips_bundlemissingfaceoperate"),
									new MissFaceListener(this)).show();
				}
				break;
			
			case 1015: // 身份证被使用
				// Not counted toward retryCount; its only button uses ExitWith104Listener.
				faceDetect.mEAnalytics.addEvent("411");
				if (!faceDetect.isFinishing()) {
					faceDetect.mLoadingView.hideLoading(faceDetect, false);
					faceDetect.alertBuilder
							.setMessage(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_tips_idexist"))
							.setCancelable(false)
							.setPositiveButton(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_action_sure"),
									new ExitWith104Listener(this)).show();
				}
				break;
			
			case 1020: // 缺少人脸
				// Counted like 1012, but it shows the compare-fail tip through showFaceCompareFail
				// rather than a missing-face dialog.
				faceDetect.mEAnalytics.addEvent("404");
				faceDetect.retryCount += 1;
				showFaceCompareFail();
				break;
			
			case 1006: // app_token不正确或已过期
				// Retry uses RequestAppTokenListener and Back uses ExitWith106Listener; the dialog
				// is skipped while finishing.
				faceDetect.mEAnalytics.addEvent("406");
				if (!faceDetect.isFinishing()) {
					faceDetect.mLoadingView.hideLoading(faceDetect, false);
					faceDetect.alertBuilder
							.setMessage(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_tips_neterror"))
							.setCancelable(false)
							.setPositiveButton(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_action_retry"),
									new RequestAppTokenListener(this))
							.setNegativeButton(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_action_back"),
									new ExitWith106Listener(this)).show();
				}
				break;
			
			case 1017:
				// Hides loading and shows the lock guide for the phone, without changing
				// retryCount.
				faceDetect.mEAnalytics.addEvent("402");
				faceDetect.mLoadingView.hideLoading(faceDetect, false);
				faceDetect.showGuideLock(phone);
				break;
			
			case 1008: // 验证码错误
				// Never counted and never caught by the retry check above. It shows the code-error
				// tip, marks the phone code as wrong on registView and posts ShowAnimationTask
				// after 800 ms.
				faceDetect.mEAnalytics.addEvent("408");
				faceDetect.mLoadingView.showLoadingNext(faceDetect.getString(
						MResource.getIdByName(faceDetect.mContext, "string",
								"superid_tips_codeerror")),
						faceDetect.mLoadingView.mResAlertFailImg);
				faceDetect.mLoadingView.hideLoading(faceDetect, true);
				faceDetect.registView.phoneCodeError();
				faceDetect.mHandler.postDelayed(new ShowAnimationTask(this),
						800);
				break;
			
			default:
				// Any other code, including 0, gets the network-error dialog with
				// RetryVerifyListener for Retry and Exit304Listener for Back.
				faceDetect.mEAnalytics.addEvent("410");
				if (!faceDetect.isFinishing()) {
					faceDetect.mLoadingView.hideLoading(faceDetect, false);
					faceDetect.alertBuilder
							.setMessage(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_tips_neterror"))
							.setCancelable(false)
							.setPositiveButton(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_action_retry"),
									new RetryVerifyListener(this))
							.setNegativeButton(
									MResource.getIdByName(faceDetect.mContext,
											"string", "superid_action_back"),
									new Exit304Listener(this)).show();
				}
				break;
			}
		}
	}

}
