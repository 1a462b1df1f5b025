/*
 * Handles the verify response: a true "verify" shows a success message and schedules
 * ResultFinish125Task after 800 ms; otherwise it counts a failed try, shows a failure message and
 * schedules RetryCheckTask.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.MsdkVerify;

import org.json.JSONObject;

class VerifyResultHandler
        implements MsdkVerify.SuccessCallback {
    final Aty_FaceDetect activity;

    VerifyResultHandler(Aty_FaceDetect aty_facedetect) {
        activity = aty_facedetect;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (activity.isFinishing()) {
            return;
        }
        // optBoolean returns false when the key is absent, so a missing flag takes the failure
        // path.
        if (response.optBoolean("verify")) {
            activity.mEAnalytics.addEvent("190");
            activity.mLoadingView.showLoadingNext(activity.getString(MResource.getIdByName(activity.mContext, "string", "superid_tips_verifysuccess")), activity.mLoadingView.mResAlertSuccessImg);
            activity.mHandler.postDelayed(new ResultFinish125Task(this), 800L);
            return;
        } else {
            // clickCount grows by one for each failed verification.
            activity.clickCount = activity.clickCount + 1;
            activity.mLoadingView.showLoadingNext(activity.getString(MResource.getIdByName(activity.mContext, "string", "superid_tips_verifyfail")), activity.mLoadingView.mResAlertFailImg);
            activity.mLoadingView.hideLoading(activity, true);
            activity.mHandler.postDelayed(new RetryCheckTask(this), 800L);
            return;
        }
    }
}
