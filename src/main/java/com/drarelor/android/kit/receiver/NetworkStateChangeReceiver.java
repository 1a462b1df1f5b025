/*
 * Turns connectivity broadcasts into listener callbacks. networkType remembers the previous active
 * network type, with -1 for none. Each CONNECTIVITY_ACTION broadcast compares the new type with it
 * to choose among first connection, switch, or loss, then stores the new type. The listener is
 * called directly, so it must be set before the first broadcast.
 */
package com.drarelor.android.kit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.j.prettylogger.Logger;
import com.drarelor.android.kit.util.ToastUtils;

/**
 * 网络状态变化监听器
 * @fileName：NetworkStateChangeReceiver.java
 * @type :com.drarelor.android.kit.receiver
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {


    public interface NetworkStateListener{
        /**连接上Wifi时候触发*/
        void onWifiConnected();

        /**连接上移动数据网络时候触发*/
        void onMobileConnected();

        /**断网的时候触发*/
        void onNetworkLost();

        /**从Wifi换到了移动网络*/
        void onSwitchedToMobile();

        /**从移动网络换到了Wifi*/
        void onSwitchedToWifi();
    }

    /**
     * -1 means no network yet, or the last broadcast found none; any other value is a
     * ConnectivityManager type constant.
     */
    int networkType = -1;
    NetworkStateListener listener;

    public void setNetworkStateListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            ConnectivityManager  cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

            if (activeNetwork != null && activeNetwork.isAvailable()) {//联网

                String name = activeNetwork.getTypeName();

                int type = activeNetwork.getType();

                // Wifi after mobile is a switch, and wifi after -1 is a first connection. Wifi
                // after wifi, or after any other type, calls nothing.
                if (type == ConnectivityManager.TYPE_WIFI) {//wifi

                    ToastUtils.showDebug("wifi");

                    if(networkType == ConnectivityManager.TYPE_MOBILE){
                        listener.onSwitchedToWifi();
                    }else if(networkType == -1){
                        listener.onWifiConnected();
                    }

                } else if (type == ConnectivityManager.TYPE_MOBILE) {//mobile

                    ToastUtils.showDebug("mobile");

                    if(networkType == ConnectivityManager.TYPE_WIFI){
                        listener.onSwitchedToMobile();
                    }else if(networkType == -1){
                        listener.onMobileConnected();
                    }

                } else {//其他
                    Logger.debug("其他: type__"+type);
                }

                // Updated only after the comparison, so the checks above always see the previous
                // type.
                networkType = type;

                ToastUtils.showDebug("当前网络名称："+name);
            } else {//没有网络
                Logger.warning("无网络");
                // Resetting to -1 makes the next connection count as onWifiConnected or
                // onMobileConnected, not as a switch.
                networkType = -1;
                listener.onNetworkLost();
            }
        }
    }
}
