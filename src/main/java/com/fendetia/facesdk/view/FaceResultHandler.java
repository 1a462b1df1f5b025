/*
 * Handles message 1 on the handler's thread: it resets the group view's frame counter and its
 * start and capture flags, then runs the view's faces callback.
 */
package com.fendetia.facesdk.view;

import android.os.Handler;
import android.os.Message;

class FaceResultHandler extends Handler {
	final FacesGroupCompareView groupView;

	FaceResultHandler(FacesGroupCompareView groupView) {
		this.groupView = groupView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			groupView.sCount = 0;
			groupView.mIsStart = false;
			groupView.mIsGetFaces = false;
			groupView.facesCallback.facesCallback();
			break;
		}
	}

}
