/*
 * Posted task that returns the activity to its phone-login state. It zeroes faceCountSetting, sets
 * needDelay, shows the login pop view and clears the phone field.
 */
package com.fendetia.facesdk.activity;

class ResetStateTask implements Runnable {

    final Aty_FaceDetect activity;

    ResetStateTask(Aty_FaceDetect activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.faceCountSetting = 0;
        activity.needDelay = true;
        activity.showLoginPopView();
        activity.loginView.edphoneSetText("");
    }
}
