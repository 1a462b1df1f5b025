/*
 * Back-button handler on the features activity that sets result 106 and closes it.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;

class FaceFeaturesExitListener implements android.content.DialogInterface.OnClickListener{
	final Aty_FaceFeatures activity;
	FaceFeaturesExitListener(Aty_FaceFeatures featuresScreen){
		activity = featuresScreen;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setResult(106);
		activity.finish();
	}
}
