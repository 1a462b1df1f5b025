/*
 * Retry button for ThawFailCallback's generic error dialog: logs an analytics event, shows
 * loading, and calls requestLogin again with the account the failure callback kept.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ThawRetryListener implements DialogInterface.OnClickListener {

	final ThawFailCallback parent;

	ThawRetryListener(ThawFailCallback thawFailCallback) {
		parent = thawFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("303");
		parent.activity.mLoadingView.showLoading("");
		parent.activity.requestLogin(parent.account);
	}

}
