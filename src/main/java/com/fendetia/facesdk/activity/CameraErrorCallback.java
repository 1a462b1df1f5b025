/*
 * Camera-error hook handed to the face registration view; it holds the face-features activity it
 * was built for.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.view.FaceRegistView;

class CameraErrorCallback implements FaceRegistView.ICameraError {

	final Aty_FaceFeatures activity;

	CameraErrorCallback(Aty_FaceFeatures faceFeaturesScreen) {
		this.activity = faceFeaturesScreen;
	}

	@Override
	public void cameraError() {
	}
}
