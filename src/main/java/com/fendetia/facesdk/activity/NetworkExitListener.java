/*
 * Back button of the default network-error dialog in DetectFailHandler; it logs event 304, then
 * closes the detect activity with result 106.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class NetworkExitListener implements DialogInterface.OnClickListener {

	final DetectFailHandler parent;

	NetworkExitListener(DetectFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("304");
		parent.activity.setResult(106);
		parent.activity.finish();
	}
}
