/*
 * Handles a failed authorization request by mapping the error code to an outcome: an analytics
 * event plus a retry dialog, the guide-lock screen, or finishing the activity with a result code.
 * It first resolves the phone into activity.tempText, which the retry listeners it creates read
 * later. Dialog buttons are wired to listener classes that keep this handler as parent, so
 * fromToken and phone stay available to them.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkAuthorized;

class AuthFailHandler
        implements MsdkAuthorized.FailCallback {
    final Aty_FaceDetect activity;
    final String fromToken;
    final String phone;

    AuthFailHandler(Aty_FaceDetect aty_facedetect, String fromToken, String phone) {
        activity = aty_facedetect;
        this.fromToken = fromToken;
        this.phone = phone;
    }

    @Override
    public void onFail(int i) {
        // A new builder for each failure, so buttons set for an earlier dialog are not reused.
        activity.alertBuilder = new AlertDialog.Builder(activity);
        // Loading is hidden before the finishing check, so it is hidden even when the method
        // returns early.
        activity.mLoadingView.hideLoading(activity, false);
        if (activity.isFinishing()) {
            return;
        }
        // With no token, tempText is the phone that was sent; otherwise it comes from the cached
        // "phonefromtoken" value.
        if (fromToken == null) {
            activity.tempText = phone;
        } else {
            activity.tempText = Cache.getCached(activity.mContext, "phonefromtoken");
        }
        switch (i) {
            // Although listed first, default only matches codes other than 1016, 1017, 1018 and
            // 1006; it offers a retry of the same authorization or a back exit.
            default:
                activity.mEAnalytics.addEvent("410");
                if (! activity.isFinishing()) {
                    activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(activity.mContext, "string", "superid_action_retry"), new RetryAuthClickListener(this)).setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_back"), new CancelDialogListener(this)).show();
                }
                return;

            case 1016:
                activity.mEAnalytics.addEvent("409");
                activity.setResult(117);
                activity.finish();
                return;

            case 1017:
                activity.mEAnalytics.addEvent("402");
                activity.mLoadingView.hideLoading(activity, false);
                activity.showGuideLock(activity.tempText);
                return;

            case 1018:
                activity.mEAnalytics.addEvent("403");
                activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_auditing")).setCancelable(false).setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_sure"), new AuditExitListener(this)).show();
                return;

            // Code 1006 retries by first requesting a new app token through
            // RetryTokenClickListener2 instead of resending directly.
            case 1006:
                activity.mEAnalytics.addEvent("406");
                activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(activity.mContext, "string", "superid_action_retry"), new RetryTokenClickListener2(this)).setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_back"), new BackCancelListener(this)).show();
                break;
        }
    }
}
