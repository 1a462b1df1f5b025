/*
 * Single button of the camera-error dialog from CameraErrorRunnable; it closes the detection
 * activity, reached through the runnable and its listener.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class CameraErrorDialogListener implements DialogInterface.OnClickListener {
    final CameraErrorRunnable runnableHolder;

    CameraErrorDialogListener(CameraErrorRunnable runnableHolder) {
        this.runnableHolder = runnableHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnableHolder.cameraErrorHolder.detect.finish();
    }
}
