/*
 * Back-button handler for the 1006 network-error dialog that DetectFailHandler shows; it sets
 * result 106 and closes the detect activity without logging an event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class DetectExitListener implements DialogInterface.OnClickListener {

	final DetectFailHandler parent;

	DetectExitListener(DetectFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.setResult(106);
		parent.activity.finish();
	}
}
