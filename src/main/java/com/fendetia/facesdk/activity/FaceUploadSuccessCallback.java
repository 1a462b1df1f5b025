/*
 * Success path of the user-level attributes request from NormalDetectHolder: it shows the success
 * message with the success image on the loading view, then returns the response to the caller and
 * closes the activity.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGetAttributes;

import org.json.JSONException;
import org.json.JSONObject;

class FaceUploadSuccessCallback implements MsdkGetAttributes.SuccessCallback {
	final NormalDetectHolder parent;
	FaceUploadSuccessCallback(NormalDetectHolder parent){
		this.parent = parent;
	}

	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		parent.activity.mLoadingView
				.showLoadingNext(
						parent.activity
								.getString(MResource.getIdByName(
										(parent.activity.getApplication()),
										"string",
										"superid_tips_getsuccess")),
						parent.activity.mLoadingView.mResAlertSuccessImg);
		Intent i = new Intent();
		// The JSON is passed on as text under the "facedata" extra; String.valueOf gives the
		// object's toString, or "null" for a null response.
		i.putExtra("facedata", String.valueOf(response));
		// The caller receives the data with result code GETEMOTIONRESULT, and finish follows right
		// after the success message is shown.
		parent.activity.setResult(SDKConfig.GETEMOTIONRESULT, i);
		parent.activity.finish();
	}
}
