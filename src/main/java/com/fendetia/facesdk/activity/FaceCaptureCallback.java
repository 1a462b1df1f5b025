/*
 * Runs when the registration view has captured a face: it calls requestFaceData, clears
 * mIsFaceDete and points mFile at face.bin in the temp folder. It then requests attributes at user
 * level when an access token is cached, with results going to faceDataCallback or requestFail, or
 * otherwise calls requestAppGetEmotion.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetAttributes;
import com.fendetia.facesdk.view.FaceRegistView;

import java.io.File;

class FaceCaptureCallback implements FaceRegistView.IFaceCallback {

	final Aty_FaceFeatures activity;

	FaceCaptureCallback(Aty_FaceFeatures faceFeaturesScreen) {
		this.activity = faceFeaturesScreen;
	}

	@Override
	public void faceCallback() {
		activity.requestFaceData();
		// Clearing the flag makes FaceDetectTimeoutTask do nothing when it later fires.
		activity.mIsFaceDete = false;
		activity.mFile = new File(SDKConfig.TEMP_PATH + "/face.bin");
		// An empty cached access token selects the app-level path instead.
		if (!Cache.getCached(activity.mContext, "access_token").equals("")) {
			new MsdkGetAttributes(activity.mContext, Cache.getCached(
					activity.mContext, "app_token"), Cache.getCached(
					activity.mContext, "access_token"), activity.mFile, "none",
					Cache.getCached(activity.mContext, "position"),
					new GetAttributesSuccessCallback(this) , new GetAttributesFailCallback(this));
		} else {
			activity.requestAppGetEmotion();
		}
	}
}
