/*
 * Back button for ThawFailCallback's generic error dialog: logs an analytics event, sets result
 * code 106 on the face-detect activity and finishes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ThawCancelListener implements DialogInterface.OnClickListener {
	final ThawFailCallback parent;

	ThawCancelListener(ThawFailCallback thawFailCallback) {
		parent = thawFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("304");
		parent.activity.setResult(106);
		parent.activity.finish();

	}

}
