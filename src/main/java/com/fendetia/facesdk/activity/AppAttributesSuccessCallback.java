/*
 * Handles a successful app-level attributes request by turning the JSON response into text and
 * handing it to the face-features activity's faceDataCallback, the same method the user-level
 * success path calls.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkAppGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class AppAttributesSuccessCallback implements MsdkAppGetAttributes.SuccessCallback {
	final Aty_FaceFeatures activity;
	AppAttributesSuccessCallback(Aty_FaceFeatures featuresScreen){
		activity = featuresScreen;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		activity.faceDataCallback(String.valueOf(response));
	}
}
