/*
 * Button handler for ThawFailCallback's 1012 dialog: logs an analytics event, hides the result
 * container and reruns face detection, as RetryDetectListener does for the rebundle flow.
 */
package com.fendetia.facesdk.activity;

import android.content.DialogInterface;
import android.view.View;

class ThawRetryDetectListener implements DialogInterface.OnClickListener {
	final ThawFailCallback parent;

	ThawRetryDetectListener(ThawFailCallback thawFailCallback) {
		parent = thawFailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.mEAnalytics.addEvent("306");
		parent.activity.mViewContain.setVisibility(View.GONE);
		parent.activity.faceDetection();
	}

}
