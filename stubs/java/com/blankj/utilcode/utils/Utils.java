// Stand-in for utilcode 1.3.x's Utils (com.blankj.utilcode.utils), whose version is not served
// (1.30.7 has other packages): keeps the application context for the other helpers.
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {
    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    /**
     * Gives null before init here; utilcode's throws.
     */
    public static Context getContext() {
        return context;
    }
}
