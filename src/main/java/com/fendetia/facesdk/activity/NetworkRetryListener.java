/*
 * Retry button of the default network-error dialog in DetectFailHandler: it logs event 303, shows
 * the loading view with an empty message and sends the verify request again with the current app
 * token.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class NetworkRetryListener implements DialogInterface.OnClickListener {

	final DetectFailHandler parent;

	NetworkRetryListener(DetectFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("303");
		parent.activity.mLoadingView.showLoading("");
		parent.activity.requestVerify();
	}
}
