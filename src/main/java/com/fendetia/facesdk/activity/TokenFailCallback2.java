/*
 * Failure callback for an app-token request on the face-detect activity. It records event "410",
 * hides loading and shows a non-cancelable network-error dialog. Retry calls requestAppToken()
 * again through RetryTokenFailDialogListener. Back records "304" and finishes the activity with
 * result 106 through ExitAfterTokenFailListener.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.MResource;

class TokenFailCallback2 implements SuperID.FailCallback {

    final Aty_FaceDetect activity;

    TokenFailCallback2(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    @Override
    public void onFail() {
        activity.mEAnalytics.addEvent("410");
        activity.mLoadingView.hideLoading(activity, false);
        // The builder is stored on the activity, replacing any earlier one, so each failure builds
        // its dialog from scratch.
        activity.alertBuilder = new AlertDialog.Builder(activity);
        activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_neterror")).setCancelable(false)
                .setPositiveButton(MResource.getIdByName(activity.mContext, "string", "superid_action_retry"),
                        new RetryTokenFailDialogListener(this))
                .setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_back"),
                        new ExitAfterTokenFailListener(this))
                .show();
    }
}
