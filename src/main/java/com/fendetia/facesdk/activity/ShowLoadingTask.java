package com.fendetia.facesdk.activity;

class ShowLoadingTask implements Runnable {

    final Aty_FaceDetect activity;
    final String phone;

    ShowLoadingTask(Aty_FaceDetect activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        // Skipped if the activity is finishing; otherwise shows loading and calls
        // requestAuthorized with null as the second argument.
        if (!activity.isFinishing()) {
            activity.mLoadingView.showLoading("");
            activity.requestAuthorized(phone, null);
        }
    }
}
