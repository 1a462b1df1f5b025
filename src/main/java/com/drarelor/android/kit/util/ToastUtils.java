/*
 * Sends every toast name to one private method that drops empty messages and posts to the main
 * thread, because a Toast needs a looper thread. Most public names are aliases of the short toast.
 * showLong is the only long one, and the debug names show only when BaseApplication reports debug
 * mode. logDebug writes to logcat and shows nothing.
 */
package com.drarelor.android.kit.util;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.drarelor.android.base.BaseApplication;

/** Toasts from any thread; the debug ones show only in debug mode. */
public class ToastUtils {

    private static void toast(final String msg, final int duration) {
        // Empty or null messages, and calls made before the application context exists, are
        // dropped silently.
        if (TextUtils.isEmpty(msg) || UiUtils.getAppContext() == null) return;
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the application context, so a toast still shows after the calling activity
                // has finished.
                Toast.makeText(UiUtils.getAppContext(), msg, duration).show();
            }
        });
    }

    public static void show(String msg) { toast(msg, Toast.LENGTH_SHORT); }
    public static void showToast(String msg) { show(msg); }
    public static void showShort(String msg) { show(msg); }
    public static void showLong(String msg) { toast(msg, Toast.LENGTH_LONG); }
    public static void showMessage(String msg) { show(msg); }
    public static void showTip(String msg) { show(msg); }
    public static void showHint(String msg) { show(msg); }
    public static void showInfo(String msg) { show(msg); }
    public static void showWarning(String msg) { show(msg); }
    public static void showError(String msg) { show(msg); }
    public static void showErrorToast(String msg) { show(msg); }
    public static void showFailure(String msg) { show(msg); }
    public static void error(String msg) { show(msg); }
    public static void showSuccess(String msg) { show(msg); }
    public static void showSuccessToast(String msg) { show(msg); }
    public static void success(String msg) { show(msg); }

    public static void showDebug(String msg) {
        if (BaseApplication.isDebugMode()) show(msg);
    }

    public static void showDebugToast(String msg) { showDebug(msg); }
    public static void showDetail(String msg) { showDebug(msg); }
    public static void debug(String msg) { showDebug(msg); }

    public static void logDebug(String msg) {
        // String.valueOf turns a null message into "null", so Log.d never receives null.
        Log.d("ToastUtils", String.valueOf(msg));
    }
}
