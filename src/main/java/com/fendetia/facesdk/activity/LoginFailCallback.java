/*
 * Handles a failed rebundle request by branching on the response's error_code. For each known code
 * it records an analytics event and then either shows a dialog, shows a code-error animation,
 * shows the lock guide, or finishes the activity with a result code. The phone and sessionKey
 * fields are kept so that the dialog listeners this class creates (RetryDialogListener,
 * RequestTokenRetryListener and the others) can re-issue the same request or act on the same
 * phone.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkRebundle;

import org.json.JSONObject;

class LoginFailCallback implements MsdkRebundle.FailCallback {

    /**
     * Shared with every listener and task created below; they reach the activity, the phone and
     * the session key through this object.
     */
    final Aty_FaceDetect activity;
    final String phone;
    final String sessionKey;

    LoginFailCallback(Aty_FaceDetect activity, String phone, String sessionKey) {
        this.activity = activity;
        this.phone = phone;
        this.sessionKey = sessionKey;
    }

    @Override
    public void onFail(JSONObject response) {
        // The resource id is recorded only when the response carries a "data" object.
        if (response.optJSONObject("data") != null && response.optJSONObject("data").optString("resource_id") != null) {
            activity.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
        }
        // A fresh builder is created on each failure, so no message or buttons from an earlier
        // dialog are carried into this one.
        activity.alertBuilder = new AlertDialog.Builder(activity);
        // optInt returns 0 when error_code is missing or not numeric, and 0 falls through to the
        // default branch.
        int code = response.optInt("error_code");
        switch (code) {
            // With 1006, Retry fetches a new app token and, on success, repeats requestRebundle
            // through RetryTokenSuccessCallback2. Back finishes the activity with result 106.
            case 1006:
                activity.mEAnalytics.addEvent("406");
                // A dialog is shown only while the activity is not finishing, because showing one
                // on a closing activity's window fails.
                if (!activity.isFinishing()) {
                    activity.mLoadingView.hideLoading(activity, false);
                    activity.alertBuilder.setMessage(
                            MResource.getIdByName(activity.mContext, "string", "superid_tips_neterror")).setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.mContext, "string", "superid_action_retry"), new RequestTokenRetryListener(this))
                            .setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_back"), new ExitWith106DialogListener(this))
                            .show();
                }
                break;
            // With 1008, the activity is not closed. The failure image is shown, loading is
            // hidden, registView is marked with a code error, and 800 ms later
            // ShowAnimationAfterFailTask fades registView back in.
            case 1008:
                // 验证码错误
                activity.mLoadingView.showLoadingNext(activity.getString(MResource.getIdByName(activity.mContext, "string", "superid_tips_codeerror")),
                        activity.mLoadingView.mResAlertFailImg);
                activity.mLoadingView.hideLoading(activity, true);
                activity.registView.phoneCodeError();
                activity.mHandler.postDelayed(new ShowAnimationAfterFailTask(this), 800);
                break;
            // With 1012, the dialog has a single button, which restarts face detection in
            // INTENT_ACTION_BUNDLE mode through MissFaceRetryDialogListener.
            case 1012:
                activity.mEAnalytics.addEvent("404");
                activity.mLoadingView.hideLoading(activity, false);
                if (!activity.isFinishing()) {
                    activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_missingface")).setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.mContext, "string", "superid_tips_bundlemissingfaceoperate"), new MissFaceRetryDialogListener(this))
                            .show();
                }
                break;
            // With 1016, the activity finishes immediately with result 117 and no dialog is shown.
            case 1016:
                activity.mEAnalytics.addEvent("409");
                activity.setResult(117);
                activity.finish();
                break;
            // With 1017, loading is hidden and the lock guide is shown for this phone.
            case 1017:
                activity.mEAnalytics.addEvent("402");
                activity.mLoadingView.hideLoading(activity, false);
                activity.showGuideLock(phone);
                break;
            // With 1018, the dialog has one button, which records "305" and finishes the activity
            // with result 121.
            case 1018:
                activity.mEAnalytics.addEvent("403");
                activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_auditing")).setCancelable(false)
                        .setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_sure"),
                                new ExitWith121DialogListener(this))
                        .show();
                break;
            // Any other code, including a missing one, offers Retry, which repeats requestRebundle
            // with the same phone and sessionKey, or Back, which finishes the activity with result
            // 106.
            default:
                activity.mEAnalytics.addEvent("410");
                activity.mLoadingView.hideLoading(activity, false);
                if (!activity.isFinishing()) {
                    activity.alertBuilder.setMessage(MResource.getIdByName(activity.mContext, "string", "superid_tips_neterror")).setCancelable(false)
                            .setPositiveButton(MResource.getIdByName(activity.mContext, "string", "superid_action_retry"),
                                    new RetryDialogListener(this))
                            .setNegativeButton(MResource.getIdByName(activity.mContext, "string", "superid_action_back"),
                                    new ExitDialogListener(this)).show();
                }
                break;
        }
    }
}
