/*
 * Closes the detection activity with SDKConfig.ONFREEZE_ACCOUNT as its result, and is meant to be
 * posted to a handler as a Runnable.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

class FinishWith120Runnable implements Runnable {
    final DetectHolder detectHolder;

    FinishWith120Runnable(DetectHolder detectHolder) {
        this.detectHolder = detectHolder;
    }

    @Override
    public void run() {
        detectHolder.parent.activity.setResult(SDKConfig.ONFREEZE_ACCOUNT);
        detectHolder.parent.activity.finish();
    }
}
