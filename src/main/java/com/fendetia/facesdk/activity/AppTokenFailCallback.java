/*
 * Failure side of the token request started by AppTokenClickListener; onFail takes no action, so
 * the activity stays as it was.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback implements SuperID.FailCallback {
    final AppTokenClickListener clickListener;

    AppTokenFailCallback(AppTokenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFail() {
    }
}
