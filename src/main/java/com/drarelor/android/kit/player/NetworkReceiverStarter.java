package com.drarelor.android.kit.player;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.drarelor.android.kit.receiver.NetworkStateChangeReceiver;
import com.drarelor.android.kit.util.UiUtils;

/** Registers the network-state receiver once for the app's life. */
public class NetworkReceiverStarter {

    private static NetworkStateChangeReceiver receiver;

    public static void startNetworkService() {
        if (receiver != null) return;
        receiver = new NetworkStateChangeReceiver();
        // The receiver calls its listener on every change; the app itself does nothing more on them.
        receiver.setNetworkStateListener(new NetworkStateChangeReceiver.NetworkStateListener() {
            public void onWifiConnected() { }
            public void onMobileConnected() { }
            public void onNetworkLost() { }
            public void onSwitchedToMobile() { }
            public void onSwitchedToWifi() { }
        });
        UiUtils.getAppContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
