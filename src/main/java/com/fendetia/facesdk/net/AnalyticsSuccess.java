/*
 * Parses the analytics reply and passes the full JSON object, whatever its status, to
 * MsdkAnalytics' success callback.
 */
package com.fendetia.facesdk.net;

import org.json.JSONException;
import org.json.JSONObject;

class AnalyticsSuccess implements HttpRequest.SuccessCallback{
	final MsdkAnalytics analytics;
	final MsdkAnalytics.SuccessCallback successCallback;
	
	AnalyticsSuccess(MsdkAnalytics analytics, MsdkAnalytics.SuccessCallback successCallback){
		this.analytics = analytics;
		this.successCallback = successCallback;
	}

	@Override
	public void onSuccess(String response) {
		try {
			// A malformed body throws here and is only logged below, so the callback never sees
			// it.
			JSONObject json = new JSONObject(response);
			if (successCallback!=null) {
				successCallback.onSuccess(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
	}
}
