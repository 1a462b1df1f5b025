/*
 * Failure callback that AppTokenRequestClickListener passes to SuperID.requestApptoken; it keeps
 * that listener as its owner.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback2 implements SuperID.FailCallback {
	final AppTokenRequestClickListener owner;
	
	AppTokenFailCallback2(AppTokenRequestClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onFail() {
	}
}
