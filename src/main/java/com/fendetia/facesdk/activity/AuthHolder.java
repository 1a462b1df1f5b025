/*
 * Handles a failed access-token request for the auth activity. Once the activity is finishing it
 * does nothing; otherwise it hides the loading view and branches on the error code. Codes 1016 and
 * 1011 both close the activity with result 117. Any other code logs event 410 and, unless the
 * activity is finishing, shows a network-error dialog whose retry and back buttons each receive
 * this holder, which also carries the face file and action tag given at construction.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAccessToken;

import java.io.File;

class AuthHolder implements MsdkAccessToken.FailCallback{
	final Aty_Auth activity;
	final File file;
	final String tag;
	
	AuthHolder(Aty_Auth authScreen, String faceAction, File faceFile){
		activity = authScreen;
		tag = faceAction;
		file = faceFile;
	}

	@Override
	public void onFail(int errorCode) {
		// The callback can arrive after the user has left; returning here keeps the code from
		// touching the views of a closing activity.
		if (activity.isFinishing()) 
			return;
		activity.mLoadingView.hideLoading(activity, false);
		switch (errorCode){
			case 1016:
				activity.setResult(117);
				activity.finish();
				break; 
			case 1011: 
				activity.setResult(117);
				activity.finish();
				break; 
			default:
				activity.mEAnalytics.addEvent("410");
				// Checked again after the loading view is hidden, so no dialog is built on a
				// closing activity.
				if ((activity.isFinishing()))
					break; 
				// String lookups go through the application context; the dialog cannot be
				// dismissed by back or outside taps, so one of its buttons must be pressed.
				new AlertDialog.Builder(activity)
						.setMessage(
								MResource.getIdByName(
										(activity.getApplication()), "string",
										"superid_tips_neterror"))
						.setCancelable(false)
						.setPositiveButton(
								MResource.getIdByName(
										(activity.getApplication()), "string",
										"superid_action_retry"),
								new AuthRetryListener(this))
						.setNegativeButton(
								MResource.getIdByName(
										(activity.getApplication()), "string",
										"superid_action_back"),
								new AuthBackListener(this)).show();
				break; 
		}
	}
}
