/*
 * Routes the status of a successful authorization call: 1 logs in, 2 requests a token with
 * mAppToken, 3 opens the registration popup after a pause, 1017 shows the guide lock, and 1018
 * shows an auditing dialog whose button exits. Any other status returns without action.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAuthorized;

class AuthResultHandler
        implements MsdkAuthorized.SuccessCallback {
    final Aty_FaceDetect activity;
    final String fromToken;
    final String phone;

    AuthResultHandler(Aty_FaceDetect aty_facedetect, String fromToken, String phone) {
        activity = aty_facedetect;
        this.fromToken = fromToken;
        this.phone = phone;
    }

    /**
     * Hides loading, then RetryRunnable runs 800 ms later on mHandler and opens the registration
     * popup with tempText.
     */
    private void hideLoadingThenRetry() {
        activity.mLoadingView.hideLoading(activity, false);
        activity.mHandler.postDelayed(new RetryRunnable(this), 800L);
    }

    @Override
    public void onSuccess(int i) {
        if (activity.isFinishing()) {
            return;
        }

        // tempText is set before the switch because branches 1, 2, 3 and 1017 read it; a
        // token-based result also records addIsPhoneFromToken(1).
        if (fromToken == null) {
            activity.tempText = phone;
        } else {
            activity.tempText = Cache.getCached(activity.mContext, "phonefromtoken");
            activity.mEAnalytics.addIsPhoneFromToken(1);
        }
        activity.alertBuilder = new AlertDialog.Builder(activity);
        switch (i) {
            default:
                return;

            case 1: // '\001'
                activity.requestLogin(activity.tempText);
                return;

            case 2: // '\002'
                activity.requestToken(activity.tempText, activity.mAppToken);
                return;

            case 3: // '\003'
                hideLoadingThenRetry();
                return;

            case 1017:
                activity.mEAnalytics.addEvent("402");
                activity.mLoadingView.hideLoading(activity, false);
                activity.showGuideLock(activity.tempText);
                return;

            case 1018:
                activity.mEAnalytics.addEvent("403");
                // Uses break rather than return, so only 1018 leaves the switch and reaches the
                // auditing dialog below.
                break;
        }
        activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_auditing")).setCancelable(false).setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_sure"), new ExitOnClickListener(this)).show();
    }
}
