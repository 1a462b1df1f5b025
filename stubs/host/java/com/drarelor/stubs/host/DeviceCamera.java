/*
 * Host stand-in for the device's cameras: Robolectric's Camera has none until a test adds one, and its preview shows
 * nothing. Here, unless a test adds its own, there are a back camera (id 0) and a front camera (id 1), and while
 * the preview runs with a preview callback set, the callback gets a frame of the scene in front of the lens: a
 * bright face (an ellipse, luma 235) on a dark background (luma 16), in NV21 at the preview size. The native face
 * tracker stand-in (ShadowMultitrack) finds the face as that bright region. Registered for every Robolectric test
 * in robolectric.properties.
 */
package com.drarelor.stubs.host;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class DeviceCamera extends ShadowCamera {
    @RealObject
    Camera camera;

    @Implementation
    protected static int getNumberOfCameras() {
        int added = ShadowCamera.getNumberOfCameras();
        return added > 0 ? added : 2;
    }

    @Implementation
    protected static void getCameraInfo(int id, Camera.CameraInfo info) {
        if (ShadowCamera.getNumberOfCameras() > 0) {
            ShadowCamera.getCameraInfo(id, info);
            return;
        }
        // Any id other than 1 gets a back camera here, even one past the two cameras counted,
        // where a device rejects an unknown camera id.
        info.facing = id == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = id == 1 ? 270 : 90;
    }

    /** Shows the preview callback a frame of the scene once the preview starts. */
    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        // One frame is posted for each startPreview, where a device's camera keeps calling a set
        // preview callback with a new frame for as long as the preview runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isPreviewing() && !isReleased()) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    invokePreviewCallback(scene(size.width, size.height));
                }
            }
        });
    }

    static byte[] scene(int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double dx = (x - width / 2.0) / (width / 4.0), dy = (y - height / 2.0) / (height / 3.0);
                nv21[y * width + x] = (byte) (dx * dx + dy * dy <= 1 ? 235 : 16);
            }
        }
        return nv21;
    }
}
