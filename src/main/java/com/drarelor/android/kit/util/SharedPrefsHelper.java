/*
 * Reads and writes typed values in a private preferences file named config. Each setter commits
 * synchronously, so the value is on disk when it returns, and the calling thread blocks until
 * then. Getters return the given default when the key is absent. Reading a key that was stored
 * under another type throws ClassCastException.
 */
package com.drarelor.android.kit.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Typed access to the app's one shared-preferences file ("config"). */
public class SharedPrefsHelper {

    /**
     * getSharedPreferences caches instances by name, so calling it on every access returns the
     * same object.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanPref(Context c, String key, boolean def) { return prefs(c).getBoolean(key, def); }
    public static void setBooleanPref(Context c, String key, boolean value) { prefs(c).edit().putBoolean(key, value).commit(); }
    public static int getIntPref(Context c, String key, int def) { return prefs(c).getInt(key, def); }
    public static void setIntPref(Context c, String key, int value) { prefs(c).edit().putInt(key, value).commit(); }
    public static long getLongPref(Context c, String key, long def) { return prefs(c).getLong(key, def); }
    public static void setLongPref(Context c, String key, long value) { prefs(c).edit().putLong(key, value).commit(); }
    public static String getStringPref(Context c, String key, String def) { return prefs(c).getString(key, def); }
    public static void setStringPref(Context c, String key, String value) { prefs(c).edit().putString(key, value).commit(); }
}
