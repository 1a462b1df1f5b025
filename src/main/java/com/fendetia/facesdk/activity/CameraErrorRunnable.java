/*
 * Runs 500 ms after a camera error and chooses between giving up and retrying. If the view still
 * has no camera, it shows a dialog whose only button closes the activity; otherwise it starts face
 * detection again.
 */
package com.fendetia.facesdk.activity;

import android.app.AlertDialog;

import com.fendetia.facesdk.common.MResource;

class CameraErrorRunnable implements Runnable {
    final CameraErrorListener cameraErrorHolder;

    CameraErrorRunnable(CameraErrorListener cameraErrorHolder) {
        this.cameraErrorHolder = cameraErrorHolder;
    }

    @Override
    public void run() {
        if (cameraErrorHolder.detect.mFaceRegistView.isCameraNull()) {
            new AlertDialog.Builder(cameraErrorHolder.detect)
                    .setMessage(MResource.getIdByName(cameraErrorHolder.detect.mContext, "string", "superid_tips_cameraerrortips")).setCancelable(false)
                    .setPositiveButton(MResource.getIdByName(cameraErrorHolder.detect.mContext, "string", "superid_action_sure"),
                                          new CameraErrorDialogListener(this))
                          .show();
        } else {
            // The camera is present by the time this runs, so detection is simply started again.
            cameraErrorHolder.detect.faceDetection();
        }
    }
}
