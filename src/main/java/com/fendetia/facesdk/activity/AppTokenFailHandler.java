/*
 * Failure callback for the app token request made by RetryTokenClickListener2; its onFail takes no
 * action.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class AppTokenFailHandler
        implements SuperID.FailCallback {
    final RetryTokenClickListener2 parent;

    AppTokenFailHandler(RetryTokenClickListener2 listener) {
        parent = listener;
    }

    @Override
    public void onFail() {
    }
}
