/*
 * Failure side of the retry token request; onFail takes no action, leaving the activity as it is.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class RetryTokenFailCallback implements SuperID.FailCallback {
    final RetryTokenClickListener retryListener;

    RetryTokenFailCallback(RetryTokenClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onFail() {
    }

}
