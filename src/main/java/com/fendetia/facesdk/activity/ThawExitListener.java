/*
 * Back button for ThawFailCallback's 1006 dialog: sets result code 106 and finishes the
 * face-detect activity, logging no analytics event.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class ThawExitListener implements DialogInterface.OnClickListener {

	final ThawFailCallback parent;

	ThawExitListener(ThawFailCallback thawFailCallback) {
		parent = thawFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		parent.activity.setResult(106);
		parent.activity.finish();
	}
}
