/*
 * Confirm button of the rebundle dialog from RebundleSuccessCallback: it logs event 307 and closes
 * the detect activity with REQUESTREBUNDLE_SUCCESS.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

import com.fendetia.facesdk.common.SDKConfig;

class RebundleConfirmListener implements DialogInterface.OnClickListener {

	final RebundleSuccessCallback parent;

	RebundleConfirmListener(RebundleSuccessCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("307");
		parent.activity.setResult(SDKConfig.REQUESTREBUNDLE_SUCCESS);
		parent.activity.finish();
	}
}
