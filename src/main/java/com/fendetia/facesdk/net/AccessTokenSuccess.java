/*
 * Parses the access-token reply body and routes it. Status 200 passes the data object to the
 * success callback. Any other status maps error_code onto the failure callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenSuccess implements HttpRequest.SuccessCallback{
	final MsdkAccessToken token;
	final MsdkAccessToken.SuccessCallback successCallback;
	final MsdkAccessToken.FailCallback failCallback;
	
	AccessTokenSuccess(MsdkAccessToken token, MsdkAccessToken.SuccessCallback successCallback, 
			MsdkAccessToken.FailCallback failCallback){
		this.token = token;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}
	
	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			// optInt yields 0 when status is missing or not numeric, so such replies take the
			// error branch.
			if (json.optInt("status")==200) {
				if (successCallback!=null) {
					successCallback.onSuccess(json.optJSONObject("data"));
				}
			}else {
				// Codes 1011 and 1016 pass through unchanged. Every other value becomes 1000,
				// including a missing error_code, which reads as 0.
				switch (json.optInt("error_code")) {
					case 1011:
						if(failCallback!=null){
							failCallback.onFail(1011);
						}
						break;
					case 1016:
						if(failCallback!=null){
							failCallback.onFail(1016);
						}
						break;
					default:
						if(failCallback!=null){
							failCallback.onFail(1000);
						}
						break;
				}
			}
		} catch (JSONException e) {
			// A body that is not a JSON object is only logged, and neither callback runs.
			e.printStackTrace();
		}
	}
}
