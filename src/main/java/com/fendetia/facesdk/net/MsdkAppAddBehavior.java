/*
 * Declares only the two callback interfaces of the AppAddBehavior request: success receives an int
 * result and failure an int error code.
 */
package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * Callback types of the AppAddBehavior request, the only part its response handlers use (nothing sends it).
 */
public class MsdkAppAddBehavior {
	public static interface SuccessCallback {
		void onSuccess(int result);
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
