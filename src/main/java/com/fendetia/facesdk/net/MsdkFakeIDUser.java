/*
 * Declares only the two callback interfaces of the FakeIDUser request: an int result on success
 * and an int error code on failure.
 */
package com.fendetia.facesdk.net;

import org.json.JSONObject;

/**
 * Callback types of the FakeIDUser request, the only part its response handlers use (nothing sends it).
 */
public class MsdkFakeIDUser {
	public static interface SuccessCallback {
		void onSuccess(int result);
	}

	public static interface FailCallback {
		void onFail(int error_code);
	}
}
