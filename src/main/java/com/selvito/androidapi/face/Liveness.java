/*
 * Wraps a native liveness detector. Loading the class loads the face libraries, falling back to
 * copies under SoDownloadManager.mFilePath when the library path fails. Construction initializes
 * native resources, and finalize releases them. livenessGray packs 21 landmark points into an
 * interleaved x,y int array, passes it with a grayscale bitmap to native code, and wraps the
 * returned score and result code.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import com.fendetia.facesdk.soloader.SoDownloadManager;

public class Liveness {
    private long nativeHandle;
    static {
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
        }
    }

    public class LiveResult {
        float score;
        int result;

        public int getResult() {
            return result;
        }

        public float getScore() {
            return score;
        }
    }

    public Liveness() {
        doInitResource();
    }

    @Override
    protected void finalize () {
        Log.d("Liveness", "destory");
        doDestroy();
    }

    public LiveResult livenessGray(Bitmap image, Point[] points) {
        // Only ALPHA_8 bitmaps with exactly 21 points are accepted; any other input returns null
        // before native code is reached.
        if(!image.getConfig().equals(Bitmap.Config.ALPHA_8) || points.length != 21)
            return null;

        // Coordinates are interleaved, so points[3] fills p[6] and p[7].
        int[] p = new int[points.length * 2];
        for(int i = 0; i < points.length; ++i) {
            p[i * 2] = points[i].x;
            p[i * 2 + 1] = points[i].y;
        }

        float[] score = doDetect(image, p);
        LiveResult liveResult = new LiveResult();
        // The native array holds the score at index 0 and the result code, stored as a float, at
        // index 1.
        liveResult.score = score[0];
        liveResult.result = (int)score[1];
        return liveResult;
    }

    public void reset() {
        Log.d("Liveness", "reset");
        doReset();
    }

    private native boolean doInitResource();
    private native float[] doDetect(Bitmap image, int[] points);
    private native void doDestroy();
    private native void doReset();
}
