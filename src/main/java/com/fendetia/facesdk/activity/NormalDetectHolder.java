/*
 * Uploads the captured face for the normal face-detect activity unless the activity is finishing.
 * It loads face.bin from the temp folder and saves a clipped avatar under the name "faceavatar".
 * It then sends one attributes request: the user-level one when a cached access token exists,
 * otherwise the app-level one keyed by the cached device id.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.net.MsdkGetAttributes;

class NormalDetectHolder implements Runnable{
	final Aty_NormalFaceDetect activity;
	NormalDetectHolder(Aty_NormalFaceDetect normalFaceDetectScreen){
		activity = normalFaceDetectScreen;
	}

	@Override
	public void run() {
		if (activity.isFinishing())
			return; 
		Bitmap b = SuperIDUtils.getBitmapByPath(activity.mContext,
				SDKConfig.TEMP_PATH + "/face.bin");
		SuperIDUtils.saveBitmap(
				SuperIDUtils.clipFaceAvatar(activity.mContext, b), "faceavatar", 80);
		// The user-level request uses the activity's mAppToken, while the app-level branch reads
		// app_token from the cache; both send activity.mFile.
		if (!Cache.getCached(activity.mContext, "access_token").equals("")) {
			new MsdkGetAttributes(
					activity.mContext,
					activity.mAppToken,
					Cache.getCached(activity.mContext,
							"access_token"),
					activity.mFile,
					"none",
					Cache.getCached(activity.mContext,
							"position"),
					new FaceUploadSuccessCallback(this)
					, new DetectHolder(this));
			// Returning here keeps the app-level request from also being sent.
			return;
		}
		new MsdkAppGetAttributes(
				activity.mContext,
				Cache.getCached(activity.mContext,
						"app_token"),
				Cache.getCached(activity.mContext,
						"device_id"),
				activity.mFile,
				"none",
				Cache.getCached(activity.mContext,
						"position"), 
						new AttributesSuccessCallback(this),
						new AttributesFailCallback(this));
	}
}
