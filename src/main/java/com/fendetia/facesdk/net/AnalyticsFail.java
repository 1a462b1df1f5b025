/*
 * Failure hook for the analytics request that drops the failure without notifying anyone.
 */
package com.fendetia.facesdk.net;

class AnalyticsFail implements HttpRequest.FailCallback{
	final MsdkAnalytics analytics;
	
	AnalyticsFail(MsdkAnalytics analytics){
		this.analytics = analytics;
	}

	@Override
	public void onFail() {

	}
}
