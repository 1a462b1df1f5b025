/*
 * Declares only the two callback interfaces of the Active request: success receives a JSON result
 * and failure an int error code.
 */
package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * Callback types of the Active request, the only part its response handlers use (nothing sends it).
 */
public class MsdkActive {
	public static interface SuccessCallback {
		void onSuccess(JSONObject result);
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
