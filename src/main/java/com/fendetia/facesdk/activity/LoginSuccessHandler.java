/*
 * Handles a successful MsdkLogin response by logging event 199 and the data.resource_id, then
 * showing the login-success tip. It deletes the activity's mFile if it exists, and returns uid,
 * data.info and the phone to the caller with SDKConfig.LOGINSUCCESS before finishing. Unless
 * isBusiness is the string "true", it first writes data.access_token to a file through
 * SuperIDUtils.writeSth.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkLogin;

import org.json.JSONObject;

class LoginSuccessHandler implements MsdkLogin.SuccessCallback {
	final String phone;
	final Aty_FaceDetect faceDetect;

	LoginSuccessHandler(Aty_FaceDetect activity, String phone) {
		faceDetect = activity;
		this.phone = phone;
	}

	@Override
	public void onSuccess(JSONObject response) {

		if (!faceDetect.isBusiness.equals("true")) {
			SuperIDUtils
					.writeSth("a089ddpew3fd0m8hg.bin", response.optJSONObject("data").optString("access_token"));
		}
		faceDetect.mEAnalytics.addEvent("199");
		faceDetect.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
		faceDetect.mLoadingView.showLoadingNext(faceDetect.getString(MResource.getIdByName(faceDetect.mContext, "string", "superid_tips_loginsuccess")),
				faceDetect.mLoadingView.mResAlertSuccessImg);

		if (faceDetect.mFile.exists()) {
			faceDetect.mFile.delete();
		}
		Intent intent = new Intent();
		// uid is read from Cache, not from the login response.
		intent.putExtra("uid", Cache.getCached(faceDetect.mContext, "uid"));
		intent.putExtra("superiddata", response.optJSONObject("data").optString("info"));
		intent.putExtra("phone", phone);
		faceDetect.setResult(SDKConfig.LOGINSUCCESS, intent);
		faceDetect.finish();
	}
}
