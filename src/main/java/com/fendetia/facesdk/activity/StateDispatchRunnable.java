/*
 * Reads activity.action and starts the matching request: authorization for login or bundle,
 * verify, thaw account, token rescan, rebundle, or fast signup. For login and bundle, when no
 * number can be used right away, it hides loading and posts a popup runnable 800 ms later. It
 * returns at once if the activity is finishing, and does nothing for an unknown action.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;

class StateDispatchRunnable
        implements Runnable {
    final Aty_FaceDetect activity;

    StateDispatchRunnable(Aty_FaceDetect aty_facedetect) {
        activity = aty_facedetect;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        switch (activity.action) {
            case SDKConfig.INTENT_ACTION_LOGIN:
                // Login sources are tried in order: intent phone, tempCode, cached phone, then the
                // stored file value; the first usable one is sent.
                if (!Aty_FaceDetect.sIsPhoneNull) {
                    activity.requestAuthorized(activity.intentPhone, null);
                    return;
                }
                if (!activity.tempCode.equals("")) {
                    activity.requestAuthorized(activity.tempCode, null);
                    // Cleared after use so a later dispatch does not send the same code again.
                    activity.tempCode = "";
                    return;
                }
                // Cached phone and file value are skipped when isBusiness is "true"; isBusiness
                // and tempCode must be non-null for these checks.
                if (!Cache.getCached(activity.mContext, "phone").equals("") && !activity.isBusiness.equals("true")) {
                    activity.requestAuthorized(Cache.getCached(activity.mContext, "phone"), null);
                    return;
                }
                if (!SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin").equals("") && !activity.isBusiness.equals("true")) {
                    activity.requestAuthorized(null, SuperIDUtils.readSth("a089ddpew3fd0m8hg.bin"));
                    return;
                }
                activity.mLoadingView.hideLoading(activity, false);
                activity.mHandler.postDelayed(new FillPhoneRunnable(this), 800L);
                return;

            case SDKConfig.INTENT_ACTION_BUNDLE:
                // An intent phone is used directly only outside re-registration mode; otherwise
                // FillPhoneAndStateRunnable chooses which popup to show.
                if (!Aty_FaceDetect.sIsPhoneNull && !activity.isRegRecode)
                {
                    activity.requestAuthorized(activity.intentPhone, null);
                    return;
                }
                activity.mLoadingView.hideLoading(activity, false);
                activity.mHandler.postDelayed(new FillPhoneAndStateRunnable(this), 800L);
                return;

            case SDKConfig.INTENT_ACTION_VERIFY:
                // Verification needs a cached access token; without one the activity ends with
                // SDKConfig.VERIFY_FAIL.
                if (!Cache.getCached(activity.mContext, "access_token").equals(""))
                {
                    activity.requestVerify();
                    return;
                } else
                {
                    activity.setResult(SDKConfig.VERIFY_FAIL);
                    activity.finish();
                    return;
                }

            case SDKConfig.INTENT_ACTION_THAWACCOUNT:
                activity.requestThawAccount(activity.lockPhoneNum);
                return;

            case SDKConfig.INTENT_ACTION_BUNDLERESCAN:
                activity.requestToken(activity.tempText, activity.mAppToken);
                return;

            case SDKConfig.INTENT_ACTION_REBUNDLEACCOUNT:
                activity.rebundleAccount();
                return;

            case SDKConfig.INTENT_ACTION_FAKEID:
                activity.requestFastSignup();
                return;

            default:
                return;
        }
    }
}
