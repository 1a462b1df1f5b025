/*
 * Runnable that hides mViewContain (8 is View.GONE) and then starts face detection on the
 * activity.
 */
package com.fendetia.facesdk.activity;

class FaceDetectStarter
        implements Runnable {
    final Aty_FaceDetect activity;

    FaceDetectStarter(Aty_FaceDetect aty_facedetect) {
        activity = aty_facedetect;
    }

    @Override
    public void run() {
        activity.mViewContain.setVisibility(8);
        activity.faceDetection();
    }
}
