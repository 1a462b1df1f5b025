/*
 * Host stand-in for the device's ActivityManager process list: Robolectric's, but listing the app's own process
 * as a device does. Registered for every Robolectric test in robolectric.properties.
 */
package com.drarelor.stubs.host;

import android.app.ActivityManager;
import android.os.Process;

import java.util.Collections;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Robolectric's ActivityManager, but like a device it lists the app's own process among the running ones
 * (Robolectric answers null until a test sets processes).
 */
@Implements(ActivityManager.class)
public class OwnProcessActivityManager extends ShadowActivityManager {

    @Implementation
    @Override
    protected List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses() {
        List<ActivityManager.RunningAppProcessInfo> set = super.getRunningAppProcesses();
        if (set != null) {
            return set;
        }
        // The package list is null here, and the uid is left unset, where a device fills pkgList
        // with the packages running in the process.
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), null);
        // The importance is always foreground, where a device reports the process's real state.
        own.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return Collections.singletonList(own);
    }
}
