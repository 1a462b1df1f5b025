/*
 * Host stand-in for the device's toasts: Robolectric's ShadowToast, except that a toast shown while no application
 * is running (a background thread of the previous test posts it, and it runs while the next test's application is
 * being set up) is dropped, as a device shows no toast for an app that is gone. Robolectric's own would fail that
 * test's set-up. Registered for every Robolectric test in robolectric.properties.
 */
package com.drarelor.stubs.host;

import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@Implements(Toast.class)
public class DeviceToast extends ShadowToast {

    @Implementation
    @Override
    protected void show() {
        if (RuntimeEnvironment.getApplication() != null) {
            super.show();
        }
    }
}
