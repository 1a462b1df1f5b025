/*
 * Delayed fallback of StateDispatchRunnable's login branch when no usable phone or token exists:
 * fills the phone field from the cache and opens the login popup.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;

class FillPhoneRunnable
        implements Runnable {
    final StateDispatchRunnable parent;

    FillPhoneRunnable(StateDispatchRunnable statedispatchrunnable) {
        parent = statedispatchrunnable;
    }

    @Override
    public void run() {
        if (!parent.activity.isFinishing()) {
            parent.activity.loginView.edphoneSetText(Cache.getCached(parent.activity.mContext, "phone"));
            parent.activity.showLoginPopView();
        }

    }
}
