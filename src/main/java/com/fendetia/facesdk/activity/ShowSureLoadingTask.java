package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.MResource;

class ShowSureLoadingTask implements Runnable {

    final Aty_FaceDetect activity;
    final String phone;

    ShowSureLoadingTask(Aty_FaceDetect activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        // Does the same as ShowLoadingTask, but first resets the login button to the
        // superid_action_sure label; skipped if the activity is finishing.
        if (!activity.isFinishing()) {
            activity.loginView.btnSetText(MResource.getIdByName(activity.mContext, "string", "superid_action_sure"));
            activity.mLoadingView.showLoading("");
            activity.requestAuthorized(phone, null);
        }
    }
}
