/*
 * Button of the error-1012 dialog in LoginFailCallback. It records event "306", hides
 * mViewContain, marks the face as missing for the phone on registView, and restarts detection in
 * INTENT_ACTION_BUNDLE mode.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;

class MissFaceRetryDialogListener implements DialogInterface.OnClickListener {

    final LoginFailCallback parent;

    MissFaceRetryDialogListener(LoginFailCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.mEAnalytics.addEvent("306");
        parent.activity.mViewContain.setVisibility(View.GONE);
        parent.activity.registView.missUserFace(parent.phone);
        // This path differs from MissFaceListener, which uses INTENT_ACTION_BUNDLERESCAN.
        parent.activity.action = SDKConfig.INTENT_ACTION_BUNDLE;
        parent.activity.faceDetection();
    }
}
