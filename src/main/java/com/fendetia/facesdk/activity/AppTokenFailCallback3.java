/*
 * Failure callback that RequestAppTokenListener hands to SuperID.requestApptoken; it holds that
 * listener as its parent.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.SuperID;

class AppTokenFailCallback3 implements SuperID.FailCallback {

    final RequestAppTokenListener parent;

    AppTokenFailCallback3(RequestAppTokenListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFail() {
    }
}
