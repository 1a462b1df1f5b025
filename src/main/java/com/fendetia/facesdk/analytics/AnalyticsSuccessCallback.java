/*
 * Success callback for an analytics upload. It replaces the event, extra, resource id and liveness
 * arrays with new empty ones and zeroes every counter and timing in ExperientialAnalytics, so the
 * next upload carries only data gathered afterwards.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkAnalytics;

import org.json.JSONArray;
import org.json.JSONObject;

class AnalyticsSuccessCallback implements MsdkAnalytics.SuccessCallback{
	
	final ExperientialAnalytics analytics;

    AnalyticsSuccessCallback(ExperientialAnalytics objAnalytics)
    {
    	analytics = objAnalytics;
    }
	
	@Override
	public void onSuccess(JSONObject result) {
		// With mEvents empty again, the next addEvent counts as the first event and is recorded
		// with a gap of 0.
		analytics.mEvents = new JSONArray();
		analytics.mExtraJson = new JSONObject();
		analytics.mResourceIds = new JSONArray();
		analytics.mLivenessScores = new JSONArray();
		
		analytics.mVerificationCodeBackspace = 0;
		analytics.mLoginPhoneBackspace = 0;
		analytics.mBindingPhoneBackspace = 0;
		analytics.mLoginPhoneBackspace11 = 0;
		analytics.mBindingPhoneBackspace11 = 0;
		analytics.mVerificationCodeBackspace4 = 0;
		analytics.mLoginPhoneClear = 0;
		analytics.mBindingPhoneClear = 0;
		
		analytics.mIsPhoneFromSim = 0;
		analytics.mIsPhoneFromToken = 0;
		
		analytics.mSMSBtnTime = 0;
		analytics.mSMSNetTime = 0;
		
	}

}
