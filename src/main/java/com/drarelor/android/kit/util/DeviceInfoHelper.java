/*
 * Reads device and app facts from platform services: the manufacturer from Build, the telephony
 * device ID, the first non-loopback IPv4 address found across the network interfaces, the Wi-Fi
 * MAC address, and string meta-data from the app's manifest. getChannel builds on getMetaData.
 * getChannel and getDeviceId both take their context from UiUtils. Every method is static and
 * keeps no state between calls.
 */
package com.drarelor.android.kit.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceInfoHelper {

    /**
     * The comparison ignores case, so "Xiaomi" and "XIAOMI" both match.
     */
    public static boolean isXiaomi() {
        return "XIAOMI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static String getDeviceId() {
        // Uses the application-wide context rather than one from the caller, so no Activity is
        // needed.
        TelephonyManager tm = (TelephonyManager) UiUtils.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 获取手机内部IP地址
     */
    public static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && org.apache.http.conn.util.InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            return "";
        }
        return "";
    }

    public static String getMacAddress(Context context) {
        String macAddress = null;
        WifiManager wm = (WifiManager) context.getSystemService(context.WIFI_SERVICE);
        // The result is a display string, a Chinese label followed by the MAC, not the bare
        // address.
        macAddress = "本机的mac地址是：" + wm.getConnectionInfo().getMacAddress();
        return macAddress;
    }

    public static String getMetaData(Context ctx, String name) {
        String value = null;
        // A null context or an empty name returns null before PackageManager is touched.
        if (ctx == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                ApplicationInfo info;
                info = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    // The result stays null when the manifest has no meta-data block, when the key
                    // is absent, or when the package lookup throws.
                    value = info.metaData.getString(name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getChannel() {
        Context context = UiUtils.getAppContext();
        // Reads the manifest meta-data key "UMENG_CHANNEL" and returns null if it is not declared.
        return getMetaData(context, "UMENG_CHANNEL");
    }
}
