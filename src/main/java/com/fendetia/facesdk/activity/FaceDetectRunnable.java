/*
 * Delayed start of face detection on the detection activity: it marks detection as active, then
 * either resets and re-arms the view's running worker thread or starts that thread for the first
 * time.
 */
package com.fendetia.facesdk.activity;

class FaceDetectRunnable implements Runnable {
    final Aty_BaseFaceDetect detect;

    FaceDetectRunnable(Aty_BaseFaceDetect detect) {
        this.detect = detect;
    }

    @Override
    public void run() {
        if (!detect.isFinishing()) {
            detect.mIsFaceDete = true;
          if (detect.mFaceRegistView.sThread != null) {
              if (detect.mFaceRegistView.sThread.isAlive()) {
                  detect.mFaceRegistView.sIsStart = true;
                  detect.mFaceRegistView.sSavePic = true;
                  detect.mFaceRegistView.sCount = 0;
              } else {
                  detect.mFaceRegistView.sThread.start();
              }
          }
        }
    }
}
