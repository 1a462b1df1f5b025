/*
 * Handles a failed auth code request by error code: 1018 shows the auditing dialog, 1017 the guide
 * lock, 1016 ends with result 117, 1010 shows the over-limit dialog, 1006 fetches a new app token
 * and retries, and any other code shows a network-error dialog with retry and back. The phone is
 * kept so that retry paths resend the same number, and dialog buttons get this handler as parent.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkGetAuthCode;

class SmsCodeFailHandler
        implements MsdkGetAuthCode.FailCallback {
    final Aty_FaceDetect activity;
    final String phone;

    SmsCodeFailHandler(Aty_FaceDetect aty_facedetect, String phone) {
        activity = aty_facedetect;
        this.phone = phone;
    }

    @Override
    public void onFail(int i) {
        // The builder is created before the finishing check; nothing is shown when the activity is
        // already finishing.
        activity.alertBuilder = new AlertDialog.Builder(activity);
        if (activity.isFinishing()) {
            return;
        }
        switch (i) {
            default:
                activity.mEAnalytics.addEvent("410");
                activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_neterror")).setCancelable(false).setPositiveButton(MResource.getIdByName(activity.mContext, "string", "superid_action_retry"), new NetErrorRetryListener(this)).setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_back"), new NetErrorBackListener(this)).show();
                return;

            case 1018:
                activity.mEAnalytics.addEvent("403");
                activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_auditing")).setCancelable(false).setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_sure"), new AuditDialogExitListener(this)).show();
                return;

            case 1017:
                activity.mEAnalytics.addEvent("402");
                // Only 1017 hides the loading view in this handler, before switching to the guide
                // lock for this phone.
                activity.mLoadingView.hideLoading(activity, false);
                activity.showGuideLock(phone);
                return;

            case 1016:
                activity.mEAnalytics.addEvent("409");
                activity.setResult(117);
                activity.finish();
                return;

            case 1010:
                // No analytics event is logged for 1010 until the user confirms the dialog.
                activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_codeoverlimit")).setCancelable(false).setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_sure"), new OverLimitCancelListener(this)).show();
                return;

            case 1006:
                activity.mEAnalytics.addEvent("406");
                // Retry goes through a token refresh: RefreshTokenSuccessHandler reloads the token
                // and calls requestAuthCode again.
                SuperID.requestApptoken(activity.mContext, new RefreshTokenSuccessHandler(this), new RefreshTokenFailHandler(this));
                return;
        }
    }
}
