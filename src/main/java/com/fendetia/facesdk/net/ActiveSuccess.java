/*
 * Parses the activation reply and hands the whole JSON object to MsdkActive's success callback,
 * without checking status or error_code first.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class ActiveSuccess implements HttpRequest.SuccessCallback{
	final MsdkActive active;
	final MsdkActive.SuccessCallback successCallback;
	
	ActiveSuccess(MsdkActive active, MsdkActive.SuccessCallback successCallback){
		this.active = active;
		this.successCallback = successCallback;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (successCallback!=null) {
				successCallback.onSuccess(json);
			}
		} catch (JSONException e) {
			// An unparseable body is only logged, so the callback is never invoked for it.
			e.printStackTrace();
		}
	}
	
}
