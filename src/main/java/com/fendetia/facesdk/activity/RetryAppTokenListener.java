/*
 * Retry button on the features activity that asks for a new app token; on success
 * RetryAppTokenSuccessCallback reruns requestAppGetEmotion.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.SuperID;

class RetryAppTokenListener implements android.content.DialogInterface.OnClickListener{

	final Aty_FaceFeatures activity;

	RetryAppTokenListener(Aty_FaceFeatures featuresScreen){
		activity = featuresScreen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The request uses the static sInstance of the features activity as its context, not the
		// activity stored in this listener.
		SuperID.requestApptoken(
				Aty_FaceFeatures.sInstance,
				new RetryAppTokenSuccessCallback(this),
				new RetryAppTokenFailCallback(this));
	}
}
