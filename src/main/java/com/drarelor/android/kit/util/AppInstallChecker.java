package com.drarelor.android.kit.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/** Version facts of this app, whether other apps are installed, and installing a downloaded apk. */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled() { return isInstalled(UiUtils.getAppContext(), "com.tencent.mm"); }
    public static boolean isWechatInstalled() { return isWeixinInstalled(); }
    public static boolean isQqInstalled() { return isInstalled(UiUtils.getAppContext(), "com.tencent.mobileqq"); }
    public static boolean isSinaInstalled() { return isInstalled(UiUtils.getAppContext(), "com.sina.weibo"); }
    public static boolean isSinaWeiboInstalled() { return isSinaInstalled(); }

    public static String getVersionName() { return UiUtils.getVersionName(); }
    public static int getVersionCode() { return UiUtils.getVersionCode(); }
    public static int getCurrentVersionCode() { return UiUtils.getVersionCode(); }

    /** Keys that change with each app version / each device, for "shown once" flags. */
    public static String getVersionKey() { return getVersionCode() + ""; }
    public static String getPhoneKey() { return Build.MODEL + getVersionCode(); }

    /** The installed apk's path. */
    public static String getApkSource() {
        return UiUtils.getAppContext().getApplicationInfo().sourceDir;
    }

    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
