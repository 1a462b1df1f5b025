/*
 * Handles a failed user-level attributes request from NormalDetectHolder on the normal face-detect
 * activity by branching on the error type. 1006 offers retry or back, and 1016 closes with result
 * 117. 1017 shows the frozen-account message and finishes after a delay, and 1018 shows an
 * auditing dialog. Any other type becomes the activity result as is.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAttributes;

class DetectHolder implements MsdkGetAttributes.FailCallback{
	final NormalDetectHolder parent;
	DetectHolder(NormalDetectHolder parent){
		this.parent = parent;
	}

	@Override
	public void onFail(int errorType) {
		// Built up front for every branch, though only 1006 and 1018 show a dialog; resource ids
		// resolve through the application context.
		AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
		switch (errorType){
			// Retry goes to AppTokenClickListener; back goes to FaceUploadExitListener, which
			// closes the activity with result 106.
			case 1006: 
				builder.setMessage(
						MResource.getIdByName(
								(parent.activity.getApplication()), "string",
								"superid_tips_neterror"))
						.setCancelable(false)
						.setPositiveButton(
								MResource.getIdByName(
										(parent.activity.getApplication()),
										"string", "superid_action_retry"),
								new AppTokenClickListener(this))
						.setNegativeButton(
								MResource.getIdByName(
										(parent.activity.getApplication()),
										"string", "superid_action_back"),
								new FaceUploadExitListener(this)).show();
				break;
			case 1016: 
				parent.activity.setResult(117);
				parent.activity.finish();
				break; 
			case 1017: 
				parent.activity.mLoadingView
						.showLoadingNext(
								parent.activity
										.getString(MResource.getIdByName(
												(parent.activity.getApplication()),
												"string",
												"superid_tips_accounthasbeenfrozen")),
								parent.activity.mLoadingView.mResAlertFailImg);
				// The 500 ms delay on the activity's handler leaves the message and fail image on
				// screen before FinishWith120Runnable runs.
				parent.activity.mHandler.postDelayed(
						new FinishWith120Runnable(this), 500L);
				break; 
			case 1018: 
				builder.setMessage(
						MResource.getIdByName(
								(parent.activity.getApplication()), "string",
								"superid_tips_auditing"))
						.setCancelable(false)
						.setNegativeButton(
								MResource.getIdByName(
										(parent.activity.getApplication()),
										"string", "superid_action_sure"),
								new FinishWith121Listener(this)).show();
				break; 
			default:
				// The error type itself becomes the result code, so error type 1010, for example,
				// reaches the caller as result 1010.
				parent.activity.setResult(errorType);
				parent.activity.finish();
				break;
		}
	}
}
