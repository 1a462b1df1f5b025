/*
 * Reads the active network from ConnectivityManager to answer the connected and Wi-Fi checks, and
 * offers a prompt that leads to the system wireless settings. Most public names are aliases: every
 * connectivity check runs through isNetworkAvailable and every prompt name through showNoNetwork,
 * so changing those two changes every caller. For the checks, a null context falls back to the
 * application context.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/** Network state checks and the "no network" prompt that leads to the system settings. */
public class NetworkUtils {

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) context = UiUtils.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null. That case and a null active network both count as not
        // connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) { return isNetworkAvailable(context); }
    public static boolean isNetworkConnected(Context context) { return isNetworkAvailable(context); }
    /**
     * No ping is sent here; this only reads the cached active-network state, like the other
     * checks.
     */
    public static boolean isAvailableByPing(Context context) { return isNetworkAvailable(context); }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        // Needs both a live connection and TYPE_WIFI, so a Wi-Fi network that is still connecting
        // reports false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Asks whether to open the network settings; without an activity it only toasts. */
    public static void showNoNetwork(final Context context) {
        // An AlertDialog needs an Activity window, so with any other context the user only gets a
        // toast and no route to settings.
        if (!(context instanceof Activity)) {
            ToastUtils.show("亲,没有网络~");
            return;
        }
        // The negative button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle("网络不可用").setMessage("当前没有网络，是否进行设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openSettings(context);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * This shows the prompt rather than opening settings directly. openSettings is the method that
     * goes straight to the settings screen.
     */
    public static void openNetworkSettings(Context context) { showNoNetwork(context); }
    public static void notifyNoNetwork(Context context) { showNoNetwork(context); }
    public static void promptNetworkSettings(Context context) { showNoNetwork(context); }
    public static void promptNoNetwork(Context context) { showNoNetwork(context); }
    public static void showNetworkDialog(Context context) { showNoNetwork(context); }
    public static void showNetworkError(Context context) { showNoNetwork(context); }
    public static void showNetworkSetting(Context context) { showNoNetwork(context); }
    public static void showNetworkSettings(Context context) { showNoNetwork(context); }
    public static void showNetworkTip(Context context) { showNoNetwork(context); }
    public static void showNoNetworkDialog(Context context) { showNoNetwork(context); }
    public static void showNoNetworkTip(Context context) { showNoNetwork(context); }
    public static void startNetworkSettings(Context context) { showNoNetwork(context); }
}
