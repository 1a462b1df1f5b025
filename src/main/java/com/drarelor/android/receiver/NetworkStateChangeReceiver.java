/*
 * Turns connectivity broadcasts into calls on a single NetworkStateListener, using lastNetworkType
 * to tell a first connection from a switch between Wi-Fi and mobile. setListener must be called
 * before the first connectivity broadcast, since each branch calls the listener.
 */
package com.drarelor.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarelor.android.utils.ToastUtils;

/**
 * 网络状态切换接收器
 *
 */
public class NetworkStateChangeReceiver extends BroadcastReceiver {

	//网络切换的回调
	public interface NetworkStateListener{
		public void onWifiConnected();
		public void onMobileConnected();
		public void onNetworkUnavailable();
		public void onSwitchToMobile();
		public void onSwitchToWifi();
	}

	//网络变化的监听对象
	NetworkStateListener listener;
	//上次网络连接的类型
	int lastNetworkType = -1;
	
	public void setListener(NetworkStateListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active, which the else branch
			// treats like an unavailable one.
			NetworkInfo info = manager.getActiveNetworkInfo();
			if(info != null && info.isAvailable()){
				String name = info.getTypeName();
				int type = info.getType();
				// Example: last mobile then Wi-Fi calls onSwitchToWifi; last -1 calls
				// onWifiConnected; Wi-Fi after Wi-Fi calls nothing.
				if(type == ConnectivityManager.TYPE_WIFI){
					ToastUtils.showDebug("wifi");
					if( this.lastNetworkType == ConnectivityManager.TYPE_MOBILE ){
						listener.onSwitchToWifi();
					}else if(this.lastNetworkType == -1){
						listener.onWifiConnected();
					}
				}else if(type == ConnectivityManager.TYPE_MOBILE){
						ToastUtils.showDebug("mobile");
					if( this.lastNetworkType == ConnectivityManager.TYPE_WIFI ){
						listener.onSwitchToMobile();
					}else if(this.lastNetworkType == -1){
						listener.onMobileConnected();
					}
				}else{
					// Other types only log, yet are still recorded below, so Wi-Fi or mobile
					// following one of them fires no callback until the network is lost.
					com.j.prettylogger.Logger.debug("其他: type__"+type);
				}
				//设置上次连接的协议
				this.lastNetworkType = type;
				ToastUtils.showDebug("当前网络名称："+name);
			}else{
				// Losing the network resets lastNetworkType, so reconnecting gets the connected
				// callbacks.
				com.j.prettylogger.Logger.log("无网络");
				this.lastNetworkType = -1;
				listener.onNetworkUnavailable();
			}
		}
	
	}


}
