/*
 * Stores strings and booleans in a private preferences file named json_cache, kept apart from the
 * config file that SharedPrefsHelper uses. Every write calls commit, so it is synchronous and
 * finished when the method returns.
 */
package com.drarelor.android.kit.util;

import android.content.Context;
import android.content.SharedPreferences;

/** A preferences file ("json_cache") for saved JSON and per-user flags. */
public class JsonPrefs {

    private static SharedPreferences prefs(Context c) {
        return c.getSharedPreferences("json_cache", Context.MODE_PRIVATE);
    }

    public static void saveString(Context c, String key, String value) { prefs(c).edit().putString(key, value).commit(); }
    public static String getString3(Context c, String key, String def) { return prefs(c).getString(key, def); }
    public static void saveBoolean(Context c, String key, boolean value) { prefs(c).edit().putBoolean(key, value).commit(); }
    public static boolean getBoolean2(Context c, String key, boolean def) { return prefs(c).getBoolean(key, def); }
}
