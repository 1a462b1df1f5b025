/*
 * Failure callback for the app-token request that RetryTokenRequestListener starts; it keeps that
 * listener as its parent.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback4 implements SuperID.FailCallback {
	final RetryTokenRequestListener parent;
	AppTokenFailCallback4(RetryTokenRequestListener parent){
		this.parent = parent;
	}
	@Override
	public void onFail() {
		
	}
}
