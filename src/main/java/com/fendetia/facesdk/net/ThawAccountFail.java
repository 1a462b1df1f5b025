/*
 * Reports a transport failure of the thaw-account request as a JSON object holding error_code
 * 1000. This is the same shape ThawAccountSuccess forwards for server errors.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class ThawAccountFail implements HttpRequest.FailCallback{
	final MsdkThawAccount account;
	final MsdkThawAccount.FailCallback failCallback;
	
	ThawAccountFail(MsdkThawAccount account, MsdkThawAccount.FailCallback failCallback){
		this.account = account;
		this.failCallback = failCallback;
	}

	@Override
	public void onFail() {
		try {
			// org.json accepts the unquoted key, so this parse succeeds.
			JSONObject json = new JSONObject("{error_code: 1000}");
			if(failCallback!=null){
				failCallback.onFail(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
