/*
 * Parses the so-update reply. Status 200 passes the whole JSON object, not just its data field, to
 * the success callback, and any other status, missing included, triggers the code-less failure
 * callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class SoUpdateSuccess implements HttpRequest.SuccessCallback{
	final MsdkSoUpdate update; 
	final MsdkSoUpdate.SuccessCallback successCallback;
	final MsdkSoUpdate.FailCallback failCallback;
	
	SoUpdateSuccess(MsdkSoUpdate update, MsdkSoUpdate.SuccessCallback successCallback, 
			MsdkSoUpdate.FailCallback failCallback){
		this.update = update;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status")==200) {
				if (successCallback!=null) {
					successCallback.onSuccess(json);
				}
			}else {
				if (failCallback!=null) {
					failCallback.onFail();
				}
			}
		} catch (JSONException e) {
			// A body that fails to parse is logged only, with no callback.
			e.printStackTrace();
		}
	}
}
