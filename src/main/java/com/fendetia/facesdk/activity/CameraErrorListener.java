/*
 * Receives camera errors from FaceRegistView and, unless the shared static detection instance is
 * finishing, schedules CameraErrorRunnable on the activity handler 500 ms later.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.view.FaceRegistView;

class CameraErrorListener implements FaceRegistView.ICameraError {
    final Aty_BaseFaceDetect detect;

    CameraErrorListener(Aty_BaseFaceDetect detect) {
        this.detect = detect;
    }

    @Override
    public void cameraError() {
        if (!Aty_BaseFaceDetect.sInstance.isFinishing()) {
            detect.mHandler.postDelayed(new CameraErrorRunnable(this), 500);
        }
    }
}
