/*
 * trackNV21 takes one NV21 frame with dev_angle and returns the faces found.
 */
package com.selvito.androidapi.face;

/**
 * A face tracker working on NV21 camera frames.
 */
public interface FaceTrackerBase {
    NativeImageBuffer getPreprocessesBuffer();

    FaceRect[] trackNV21(byte[] nv21, int dev_angle);
}
