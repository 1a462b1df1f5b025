/*
 * Failure callback for MsdkAnalytics that ignores the result, so buffered events and counters stay
 * in ExperientialAnalytics for the next upload.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkAnalytics;

import org.json.JSONObject;

class AnalyticsFailCallback implements MsdkAnalytics.FailCallback {

    final ExperientialAnalytics analytics;

    AnalyticsFailCallback(ExperientialAnalytics objAnalytics)
    {
    	analytics = objAnalytics;
    }

	@Override
	public void onFail(JSONObject result) {
		
	}
}
