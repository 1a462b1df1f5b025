/*
 * Failure callback for a crash report that ignores the result; CrashHandler has already marked its
 * one report as sent.
 */
package com.fendetia.facesdk.analytics;

import com.fendetia.facesdk.net.MsdkCrash;

import org.json.JSONObject;

class CrashReportFailCallback implements MsdkCrash.FailCallback{
	final CrashHandler crashHandler;

    CrashReportFailCallback(CrashHandler crashhandler)
    {
    	crashHandler = crashhandler;
    }

	@Override
	public void onFail(JSONObject result) {
	}
}
