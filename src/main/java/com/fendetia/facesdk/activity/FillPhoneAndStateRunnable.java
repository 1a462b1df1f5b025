/*
 * Delayed step posted by StateDispatchRunnable's bundle branch: opens the registration popup when
 * isRegRecode is set, otherwise falls back to the login popup.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;

class FillPhoneAndStateRunnable
        implements Runnable {
final StateDispatchRunnable parent;

    FillPhoneAndStateRunnable(StateDispatchRunnable statedispatchrunnable) {
        parent = statedispatchrunnable;
    }

    @Override
    public void run() {
        if (!parent.activity.isFinishing()) {
            if (parent.activity.isRegRecode) {
                parent.activity.showRegPopup(parent.activity.phoneNum);
            } else {
                parent.activity.loginView.edphoneSetText(Cache.getCached(parent.activity.mContext, "phone"));
                // Switching action to login means later runs of StateDispatchRunnable take its
                // login branch.
                parent.activity.action = SDKConfig.INTENT_ACTION_LOGIN;
                parent.activity.showLoginPopView();
            }
        }
    }
}
