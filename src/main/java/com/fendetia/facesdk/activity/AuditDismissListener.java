/*
 * Confirm-button handler for the auditing dialog that DetectFailHandler shows for error code 1018:
 * it logs analytics event 305, sets result 121 and closes the detect activity.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class AuditDismissListener implements DialogInterface.OnClickListener {

	final DetectFailHandler parent;

	AuditDismissListener(DetectFailHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("305");
		parent.activity.setResult(121);
		parent.activity.finish();
	}
}
