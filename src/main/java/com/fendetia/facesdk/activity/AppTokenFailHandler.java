package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class AppTokenFailHandler
        implements SuperID.FailCallback {
    final RetryTokenClickListener2 parent;

    AppTokenFailHandler(RetryTokenClickListener2 retrytokenclicklistener2) {
        parent = retrytokenclicklistener2;
    }

    /**
     * Does nothing, so no dialog, result or retry follows a failed token request.
     */
    @Override
    public void onFail() {
    }
}
