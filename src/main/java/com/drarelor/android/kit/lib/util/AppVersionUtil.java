package com.drarelor.android.kit.lib.util;

import android.content.Context;

import com.drarelor.android.kit.util.Md5Util;

/** The app's version name, and the cache keys made from request URLs. */
public class AppVersionUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /** A file-safe key for a URL (its MD5). */
    public static String getCacheKey(String url) {
        return Md5Util.stringMd5(url);
    }

    public static String encode(String url) { return getCacheKey(url); }
    public static String hash(String url) { return getCacheKey(url); }
    public static String buildUrl(String url) { return getCacheKey(url); }
}
