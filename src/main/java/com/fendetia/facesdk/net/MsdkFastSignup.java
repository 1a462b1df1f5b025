/*
 * Creating the object posts a fast signup as a multipart form: each entry of images becomes a file
 * part under its map key, alongside the token, phone, position, app uid, info, the device id from
 * SuperIDUtils and is_business from the SuperID config, defaulting to "false". Null or empty
 * values are left out, and a null or empty map sends no files.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsdkFastSignup {
	public MsdkFastSignup(
			Context ctx, 
			Map<String, File> images, 
			String app_token, 
			String phone_num,
			String position, 
			String app_uid,
			String info,
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/user/fast_signup", 
				images,
				new FastSignupSuccessCallback(this, successCallback, failCallback),
				new FastSignupFailCallback(this, failCallback),
				"app_token", app_token,
				"phone", phone_num,
				"device_id", SuperIDUtils.getSidDeviceID(ctx),
				"position", position,
				"app_uid", app_uid,
				"info", info,
				"is_business", SuperIDUtils.getSuperIDConfig(ctx, "is_business", "false"));
	}

	public static interface SuccessCallback{
		void onSuccess(final JSONObject json) throws JSONException;
	}

	public static interface FailCallback{
		void onFail(final JSONObject json);
	}
}
