/*
 * Host stand-in for the native liveness engine (libfacesdk / libface-jni, not runnable here):
 * replaces Liveness's native side; every face it is shown counts as live. Registered for every Robolectric
 * test in robolectric.properties.
 */
package com.drarelor.stubs.host;

import android.graphics.Bitmap;

import com.selvito.androidapi.face.Liveness;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Liveness.class)
public class ShadowLiveness {
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected boolean doInitResource() {
        return true;
    }

    @Implementation
    protected float[] doDetect(Bitmap image, int[] points) {
        return new float[] {1f, 1f};
    }

    @Implementation
    protected void doDestroy() {
    }

    @Implementation
    protected void doReset() {
    }
}
