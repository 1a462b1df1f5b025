/*
 * Runs native multi-face tracking over NV21 camera frames of a size fixed at construction. It
 * unpacks the flat int array that the tracker returns into FaceRect objects. Native resources are
 * set up in the constructor and released in finalize, and the initialized flag keeps that release
 * from running twice. For each face, the array holds an id, a raw rectangle and raw landmark
 * points, followed by a second rectangle and point set that fill bound and point.
 */
package com.selvito.androidapi.face;

import android.graphics.Point;
import android.util.Log;

import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.soloader.SoDownloadManager;

public class Multitrack implements FaceTrackerBase {
    private long nativeHandle;
    private boolean initialized = false;
    private int width;
    private int height;

    static {
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
        }
    }

    /**
     * Frames later passed to trackNV21 must have this width and height, because both values are
     * forwarded unchanged to the native call.
     */
    public Multitrack(int width, int height) {
        this.width = width;
        this.height = height;
        doInitResource();
        initialized = true;
    }

    @Override
    protected void finalize () {
        Log.d("Multitrack", "destory");
        if(initialized) {
            doDestroy();
            initialized = false;
        }
    }

    @Override
    public native NativeImageBuffer getPreprocessesBuffer();

    @Override
    public FaceRect[] trackNV21(byte[] nv21, int dev_angle) {
        int[] msg = doTrackNV21Frame(nv21, width, height, dev_angle);
        FaceRect[] faceRects = null;
        // A null array from native code is passed straight back to the caller as null.
        if(msg == null) {
            return null;
        } else {
            // msg[0] is the face count and msg[1] is the number of points per face; the face
            // records start at index 2.
            int faceCount = msg[0];
            int rectCount = 2;
            int pointCount = msg[1];
            // per face: id, two rect corners and the points, once raw and once adjusted
            int rect_point_count = (1 + rectCount * 2 + pointCount * 2) * 2;
            // bounds_offset is half a record, where the second set begins; that half's leading id
            // slot is skipped. With 21 points a record is (1+4+42)*2 = 94 ints, so face i starts
            // at 2+94*i and its second rectangle's left is at 2+94*i+48.
            int bounds_offset = rect_point_count / 2;

            faceRects = new FaceRect[faceCount];
            for(int i = 0; i < faceCount; ++i){
                faceRects[i] = new FaceRect();
                faceRects[i].id = msg[i * rect_point_count + 2 + 0];
                faceRects[i].raw_bound.left = msg[i * rect_point_count + 2 + 1];
                faceRects[i].raw_bound.top = msg[i * rect_point_count + 2 + 2];
                faceRects[i].raw_bound.right = msg[i * rect_point_count + 2 + 3];
                faceRects[i].raw_bound.bottom = msg[i * rect_point_count + 2 + 4];
                faceRects[i].raw_point = new Point[pointCount];
                for(int j = 0; j < pointCount; ++j) {
                    // Raw points start 7 ints past the record base: the 2 header ints plus the id
                    // and the four rectangle values.
                    faceRects[i].raw_point[j] = new Point(msg[i * rect_point_count + 7 + j*2 + 0], msg[i * rect_point_count + 7 + j*2 + 1]);
                }

                faceRects[i].bound.left = msg[i * rect_point_count + 2 + bounds_offset + 1];
                faceRects[i].bound.top = msg[i * rect_point_count + 2 + bounds_offset + 2];
                faceRects[i].bound.right = msg[i * rect_point_count + 2 + bounds_offset + 3];
                faceRects[i].bound.bottom = msg[i * rect_point_count + 2 + bounds_offset + 4];
                faceRects[i].point = new Point[pointCount];
                DebugMode.debug(String.valueOf(pointCount));
                for(int j = 0; j < pointCount; ++j) {
                    faceRects[i].point[j] = new Point(msg[i * rect_point_count + 7 + bounds_offset + j*2 + 0], msg[i * rect_point_count + 7 + bounds_offset + j*2 + 1]);
                }

                // Every tracked face gets the FacePose constant at ordinal 1, whatever the native
                // data says.
                faceRects[i].facePos = FaceRect.FacePose.values()[1];
            }
        }
        return faceRects;
    }

    private native int[] doTrackNV21Frame(byte[] nv21, int width, int height, int angle);
    private native boolean doInitResource();
    private native void doDestroy();
}
