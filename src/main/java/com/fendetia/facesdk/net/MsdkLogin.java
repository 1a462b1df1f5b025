/*
 * Creating the object sends the login at once as a multipart POST with the face image under
 * "face", the phone, format, position and is_business from the SuperID config, defaulting to
 * "false". The success wrapper is given the context and phone number as well as both callbacks.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkLogin {
	public MsdkLogin(
			Context ctx, 
			File face, 
			String app_token, 
			String phone_num,
			String format,
			String position,
			SuccessCallback successCallback, 
			FailCallback failCallback){	
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/user/sdk_login", 
				"face",
				face,
				new LoginSuccessCallback(this, ctx, phone_num, successCallback, failCallback),
				new LoginFailCallback(this, failCallback),
				"app_token", app_token,
				"phone", phone_num,
				"format", format,
				"position", position,
				"is_business", SuperIDUtils.getSuperIDConfig(ctx, "is_business", "false"));	
	}

	public static interface SuccessCallback{
		void onSuccess(final JSONObject json);
	}
	public static interface FailCallback{
		void onFail(final JSONObject json);
	}
}
