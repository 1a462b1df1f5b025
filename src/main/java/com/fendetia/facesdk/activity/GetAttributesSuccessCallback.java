/*
 * Success path of the user-level attributes request started by FaceCaptureCallback; it passes the
 * JSON response as text to faceDataCallback, the same target as the app-level success callback.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class GetAttributesSuccessCallback implements MsdkGetAttributes.SuccessCallback {
	final FaceCaptureCallback parent;
	GetAttributesSuccessCallback(FaceCaptureCallback parent){
		this.parent = parent;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		parent.activity.faceDataCallback(String.valueOf(response));
	}
}
