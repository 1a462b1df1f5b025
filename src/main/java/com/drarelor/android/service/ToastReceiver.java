/*
 * Drives the service from the user-label broadcasts. The hide and logout actions hide the floating
 * label. Any other action shows it with the app-wide user label, or with the service's
 * not-logged-in text when that label is empty.
 */
package com.drarelor.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarelor.android.base.BaseApplication;

/**
 * The broadcasts of UserToastBroadcasts: hide and logout (sent when the user leaves the app) take
 * the label away, the others show the current user's label (or "未登录").
 */
public class ToastReceiver extends BroadcastReceiver {
    private final ToastCurrentUserService service;

    public ToastReceiver(ToastCurrentUserService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ToastCurrentUserService.hideAction.equals(action) || ToastCurrentUserService.logoutAction.equals(action)) {
            service.hideToast();
        } else {
            // The label is read when the broadcast arrives, so the latest value is shown.
            String label = BaseApplication.userLabel;
            service.showToast(TextUtils.isEmpty(label) ? service.notLoggedInText : label);
        }
    }
}
