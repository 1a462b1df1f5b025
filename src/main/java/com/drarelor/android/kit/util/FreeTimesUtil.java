/*
 * Lowers the freeTimes count on the application-wide user profile by one on each call.
 */
package com.drarelor.android.kit.util;

import com.drarelor.android.base.BaseApplication;

public class FreeTimesUtil {
    public static void decrementFreeTimes() {
        BaseApplication.getUserProfile().freeTimes -= 1;
    }
}
