/*
 * Success callback for a crash report that ignores the result; CrashHandler has already marked its
 * one report as sent.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkCrash;

import org.json.JSONObject;

class CrashReportSuccessCallback implements MsdkCrash.SuccessCallback{
	final CrashHandler crashHandler;

    CrashReportSuccessCallback(CrashHandler crashhandler)
    {
    	crashHandler = crashhandler;
    }

	@Override
	public void onSuccess(JSONObject result) {

	}
}
