/*
 * On a successful auth code request, records the SMS start time on the registration view, logs
 * event "106" and starts the countdown; the status argument is ignored.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAuthCode;

class SmsCodeSuccessHandler
        implements MsdkGetAuthCode.SuccessCallback {
      final Aty_FaceDetect activity;

    SmsCodeSuccessHandler(Aty_FaceDetect aty_facedetect) {
        activity = aty_facedetect;
    }

    @Override
    public void onSuccess(int i) {
        activity.registView.setSMSNetStarTime();
        activity.mEAnalytics.addEvent("106");
        activity.startCountdown();
    }
}
