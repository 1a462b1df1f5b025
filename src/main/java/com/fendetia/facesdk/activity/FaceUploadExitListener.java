/*
 * Back-button handler for the 1006 dialog in DetectHolder; it reaches the normal face-detect
 * activity through two parent links and closes it with result 106.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class FaceUploadExitListener implements DialogInterface.OnClickListener{
	final DetectHolder parent;
	FaceUploadExitListener(DetectHolder parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.parent.activity.setResult(106);
		parent.parent.activity.finish();
	}
}
