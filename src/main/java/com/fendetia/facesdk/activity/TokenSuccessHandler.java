/*
 * Handles a token response whose message is "success". It stores request_token in Cache, settles
 * the user's name and avatar, and starts Aty_Auth for result with extras telling it which screens
 * to jump to. Name and avatar come first from the server's data.info, and blanks are filled from
 * the caller-supplied intentUserInfo JSON. If either is still empty, the intent asks for the edit
 * screen. When the app has the "useFaceForAvatar" right, the detected face is also saved as an
 * avatar image for the phone. A response with any other message causes no action.
 */
package com.fendetia.facesdk.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkRequestToken;

import org.json.JSONException;
import org.json.JSONObject;

class TokenSuccessHandler implements MsdkRequestToken.SuccessCallback {
	final Aty_FaceDetect faceDetect;
	final String phone;
	
	TokenSuccessHandler(Aty_FaceDetect activity, String phone) {
		faceDetect = activity;
		this.phone = phone;
	}
	
	/**
	 * The name is always overwritten, and an absent name becomes "". The avatar is set only when
	 * non-empty, and URLs containing the checked host get "!avatar144" appended, so ".../a.jpg"
	 * becomes ".../a.jpg!avatar144".
	 */
	private void applyUserInfo(JSONObject info) {
		faceDetect.mName = info.optString("name");
		if (!info.optString("avatar").equals("")) {
			if (info.optString("avatar").contains("qiniucdn.com")) {
				faceDetect.tempField = info.optString("avatar") + "!avatar144";
			} else {
				faceDetect.tempField = info.optString("avatar");
			}
		}
	}
	
	/**
	 * Fills only the gaps left by the server: the name when it is "", and the avatar when
	 * tempField is still null.
	 */
	private void fillMissingInfo(JSONObject intentInfo) {
		if (faceDetect.mName.equals("")) {
			faceDetect.mName = intentInfo.optString("name");
		}
		if (faceDetect.tempField == null) {
			faceDetect.tempField = intentInfo.optString("avatar");
		}
	}
	
	@Override
	public void onSuccess(JSONObject response) throws JSONException {
		
		if (response.optString("message").equals("success")) {
			faceDetect.skipUpload = true;
			faceDetect.mEAnalytics.addEvent("194");
			faceDetect.mEAnalytics.addResourceid(response.optJSONObject("data").optString("resource_id"));
			faceDetect.mLoadingView.showLoadingNext("", faceDetect.mLoadingView.mResAlertSuccessImg);
			
			// The request_token is cached before Aty_Auth starts.
			Cache.saveCached(faceDetect.mContext, "request_token",
					response.optJSONObject("data").optString("request_token"));
			applyUserInfo(response.optJSONObject("data").optJSONObject("info"));
			
			if (!faceDetect.intentUserInfo.equals("")) {
				// An empty intentUserInfo means no app-supplied info. Malformed JSON throws
				// JSONException, which leaves onSuccess before Aty_Auth is started.
				fillMissingInfo(new JSONObject(faceDetect.intentUserInfo));
			}
			
			faceDetect.skipUpload = true;
			Intent intent = new Intent(faceDetect.mContext, Aty_Auth.class);
			// isjump2edit is false only when both the name and the avatar are non-empty.
			if (!faceDetect.mName.equals("") && !faceDetect.tempField.equals("")) {
				intent.putExtra("isjump2edit", false);
			} else {
				intent.putExtra("isjump2edit", true);
				if (SuperIDUtils.appActionRight(faceDetect.mContext, "useFaceForAvatar")) {
					// Reads face.bin under SDKConfig.TEMP_PATH, clips it to an avatar and saves it
					// under the phone number.
					Bitmap bitmap = SuperIDUtils.getBitmapByPath(faceDetect.mContext, SDKConfig.TEMP_PATH + "/face.bin");
					SuperIDUtils.saveBitmap(SuperIDUtils.clipFaceAvatar(faceDetect.mContext, bitmap), phone, 80);
				}
			}
			
			// The server's need_setemail flag is passed on as isjump2securemail, defaulting to
			// false when absent.
			if (response.optJSONObject("data").optBoolean("need_setemail")) {
				intent.putExtra("isjump2securemail", true);
			} else {
				intent.putExtra("isjump2securemail", false);
			}
			
			intent.putExtra("name", faceDetect.mName);
			intent.putExtra("avatar", faceDetect.tempField);
			intent.putExtra("phone", phone);
			intent.putExtra("intent_seruserinfo", response.optJSONObject("data").optString("info"));
			// The optional app extras are added only when present.
			if (!faceDetect.intentUserInfo.equals("")) {
				intent.putExtra("intent_appuserinfo", faceDetect.intentUserInfo);
			}
			if (faceDetect.appUid != null) {
				intent.putExtra("intent_appuid", faceDetect.appUid);
			}
			intent.putExtra("intent_phonenum", phone);
			// Aty_Auth is started with request code 101.
			faceDetect.startActivityForResult(intent, 101);

			// mFile is deleted only after Aty_Auth has been launched.
			if (faceDetect.mFile.exists()) {
				faceDetect.mFile.delete();
			}
		}
	}
}
