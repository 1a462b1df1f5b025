/*
 * Failure half of the token request issued by RetryTokenListener; its onFail takes no action.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class TokenFailCallback implements SuperID.FailCallback {

	final RetryTokenListener parent;

	TokenFailCallback(RetryTokenListener retryTokenListener) {
		parent = retryTokenListener;
	}

	@Override
	public void onFail() {

	}
}
