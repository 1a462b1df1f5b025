/*
 * Interprets the secure-email verification reply. Status 200 delivers the data object to the
 * success callback, and any other status translates error_code into the SDK's own failure codes.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class SendSecureEmailVerifySuccess implements HttpRequest.SuccessCallback{
	final MsdkSendSecureEmailVerify emailVerify; 
	final MsdkSendSecureEmailVerify.SuccessCallback successCallback;
	final MsdkSendSecureEmailVerify.FailCallback failCallback;
	
	SendSecureEmailVerifySuccess(MsdkSendSecureEmailVerify emailVerify, MsdkSendSecureEmailVerify.SuccessCallback successCallback,
			MsdkSendSecureEmailVerify.FailCallback failCallback){
		this.emailVerify = emailVerify;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status") == 200) {
				JSONObject data = json.optJSONObject("data");
				if (successCallback!=null) {
					successCallback.onSuccess(data);
				}
			} else {
				// 1016 becomes 117, while 1011 and 1006 pass through. Any other value becomes
				// 1000, including a missing code read as 0.
				switch (json.optInt("error_code")) {
					case 1002:
						if (failCallback != null) {
							// Only the exact message invalid "app_token" yields 115; a 1002 with
							// any other message reports nothing to either callback.
							if(json.optString("message").equals("invalid \"app_token\""))
								failCallback.onFail(115);
						}
						break;
					case 1016:
						if(failCallback!=null){
							failCallback.onFail(117);
						}
						break;
					case 1011:
						if(failCallback!=null){
							failCallback.onFail(1011);
						}
						break;
					case 1006:
						if (failCallback != null) {
							failCallback.onFail(1006);
						}
						break;
					default:
						if (failCallback!=null) {
							failCallback.onFail(1000);
						}
						break;
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, and both callbacks stay uncalled.
			e.printStackTrace();
		}
	}

}
