/*
 * Host stand-in for the native face tracker (libfacesdk / libface-jni, a device engine that does
 * not run on this machine): replaces Multitrack's native side. A "face" is the bounding box of the
 * bright pixels (luma above 128) of the NV21 frame's Y plane; a frame without any is faceless. Registered
 * for every Robolectric test in robolectric.properties.
 */
package com.drarelor.stubs.host;

import com.selvito.androidapi.face.Multitrack;
import com.selvito.androidapi.face.NativeImageBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Multitrack.class)
public class ShadowMultitrack {
    static final int POINTS = 21;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean doInitResource() {
        return true;
    }

    @Implementation
    protected void doDestroy() {
    }

    @Implementation
    protected NativeImageBuffer getPreprocessesBuffer() {
        return null;
    }

    /** Header (face count, points per face), then per face the id, rect and points twice. */
    @Implementation
    protected int[] doTrackNV21Frame(byte[] nv21, int width, int height, int angle) {
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((nv21[y * width + x] & 0xff) > 128) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right < 0) {
            return new int[] {0, POINTS};
        }
        int half = 1 + 4 + POINTS * 2;
        int[] msg = new int[2 + half * 2];
        msg[0] = 1;
        msg[1] = POINTS;
        for (int copy = 0; copy < 2; copy++) {
            int o = 2 + copy * half;
            msg[o] = 1;
            msg[o + 1] = left;
            msg[o + 2] = top;
            msg[o + 3] = right;
            msg[o + 4] = bottom;
            for (int j = 0; j < POINTS; j++) {
                msg[o + 5 + j * 2] = left + (right - left) * j / (POINTS - 1);
                msg[o + 6 + j * 2] = (top + bottom) / 2;
            }
        }
        return msg;
    }
}
