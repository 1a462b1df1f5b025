// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which is not served. Nothing
// is reported anywhere; it keeps the signed-in profile and the resumed screen.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static String profile;
    public static Context resumed;
    public static boolean catchExceptions;

    public static void onResume(Context context) { resumed = context; }
    public static void onPause(Context context) { if (resumed == context) resumed = null; }
    public static void onProfileSignIn(String id) { profile = id; }
    public static void onProfileSignOff() { profile = null; }
    public static void setCatchUncaughtExceptions(boolean enabled) { catchExceptions = enabled; }
}
