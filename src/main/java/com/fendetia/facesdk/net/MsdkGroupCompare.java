/*
 * Creating the object posts one face image under "face" for a group comparison, together with the
 * app token and group id. The source_app_uid argument is sent under the key "source_app_id". Null
 * or empty values, and a null face, are left out of the form.
 */
package com.fendetia.facesdk.net;

import android.content.Context;

import com.fendetia.facesdk.net.framework.base.Request;

import java.io.File;

import org.json.JSONObject;

public class MsdkGroupCompare {
	public MsdkGroupCompare(
			Context ctx, 
			String app_token, 
			String group_id, 
			String source_app_uid, 
			File face, 
			SuccessCallback successCallback, 
			FailCallback failCallback){
		
		new HttpRequest(
				ctx, 
				Request.HttpMethod.POST, 
				"https://api.faceauth.example/v1/group/compare",
				"face",
				face,
				new GroupCompareSuccessCallback(this, successCallback, failCallback),
				new GroupCompareFailCallback(this, failCallback),				
				"app_token", app_token,
				"group_id", group_id,
				"source_app_id", source_app_uid);
	}

	public static interface SuccessCallback{
		void onSuccess(final JSONObject json);
	}
	public static interface FailCallback{
		void onFail(final JSONObject json);
	}
}
