/*
 * Routes a failed app-level attributes request back to the face-features activity by passing the
 * error type unchanged to its requestFail method.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

class AppAttributesFailCallback implements MsdkAppGetAttributes.FailCallback {
	final Aty_FaceFeatures activity;
	AppAttributesFailCallback(Aty_FaceFeatures featuresScreen){
		activity = featuresScreen;
	}

	@Override
	public void onFail(int errorType) {
		activity.requestFail(errorType);
	}
}
