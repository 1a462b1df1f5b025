/*
 * Bound to the main looper, so any message, sent from whatever thread, ends up calling the view's
 * faceCallback on the main thread; its contents are ignored, and nothing happens while no callback
 * is set.
 */
package com.fendetia.facesdk.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the detection thread's "face captured" message to the main thread and tells the screen.
 */
class RegistHandler extends Handler {
	final FaceRegistView view;

	RegistHandler(FaceRegistView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		if (view.faceCallback != null) {
			view.faceCallback.faceCallback();
		}
	}
}
