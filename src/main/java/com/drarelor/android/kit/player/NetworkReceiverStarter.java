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
        UiUtils.getAppContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
