/*
 * Routes the thaw-account reply. Status 200 gives the data object to the success callback. Any
 * other status hands the entire reply JSON to the failure callback, so the caller reads error_code
 * and message itself.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class ThawAccountSuccess implements HttpRequest.SuccessCallback{
	final MsdkThawAccount account;
	final MsdkThawAccount.SuccessCallback successCallback;
	final MsdkThawAccount.FailCallback failCallback;
	
	ThawAccountSuccess(MsdkThawAccount account, MsdkThawAccount.SuccessCallback successCallback, MsdkThawAccount.FailCallback failCallback){
		this.account = account;
		this.successCallback = successCallback;
		this.failCallback = failCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optInt("status")==200) {
				// optJSONObject returns null when data is absent or not an object, and that null
				// is passed on as is.
				JSONObject data = json.optJSONObject("data");
				if(successCallback!=null){
					successCallback.onSuccess(data);
				}
			}else {
				if(failCallback!=null){
					failCallback.onFail(json);
				}
			}
		} catch (JSONException e) {
			// A parse failure is logged only; neither callback fires.
			e.printStackTrace();
		}
	}

}
