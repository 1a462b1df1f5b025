/*
 * TokenFailHandler dialog button for a missing face. It records event "306", hides mViewContain,
 * tells registView the face is missing for the phone, and restarts detection with the
 * INTENT_ACTION_BUNDLERESCAN action.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

import com.fendetia.facesdk.common.SDKConfig;

class MissFaceListener implements DialogInterface.OnClickListener {

    final TokenFailHandler parent;

    MissFaceListener(TokenFailHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.faceDetect.mEAnalytics.addEvent("306");
        parent.faceDetect.mViewContain.setVisibility(View.GONE);
        parent.faceDetect.registView.missUserFace(parent.phone);
        // The action is set before faceDetection() so the new pass runs as a rescan;
        // MissFaceRetryDialogListener uses INTENT_ACTION_BUNDLE instead.
        parent.faceDetect.action = SDKConfig.INTENT_ACTION_BUNDLERESCAN;
        parent.faceDetect.faceDetection();
    }
}
