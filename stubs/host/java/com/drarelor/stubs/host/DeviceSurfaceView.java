/*
 * Host stand-in for a SurfaceView's surface (the display compositor): Robolectric's SurfaceView never gets one, so
 * its holder's callbacks never run. Here, as on a device, the surface is made once the view is attached and laid
 * out: each callback then hears surfaceCreated and surfaceChanged with the view's size. Only the face SDK's
 * camera screens use a SurfaceView. Registered for every Robolectric test in robolectric.properties.
 */
package com.drarelor.stubs.host;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class DeviceSurfaceView extends ShadowSurfaceView {

    @Implementation
    @Override
    protected void onAttachedToWindow() {
        // The holder's callbacks hear surfaceCreated and surfaceChanged once for each attach, in a
        // task posted to the view. They never hear surfaceDestroyed on detach, unlike a device,
        // where the surface is destroyed when the view leaves the window.
        realView.post(new Runnable() {
            @Override
            public void run() {
                FakeSurfaceHolder holder = getFakeSurfaceHolder();
                for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                    callback.surfaceChanged(holder, holder.getRequestedFormat(), realView.getWidth(), realView.getHeight());
                }
            }
        });
    }
}
