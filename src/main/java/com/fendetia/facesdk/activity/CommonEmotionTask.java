/*
 * Runs against the normal face-detect activity and calls getCommonEmotion only when the activity's
 * action is INTENT_ACTION_COMMONGETEMOTION and the activity is not finishing; for any other action
 * it does nothing.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.common.SDKConfig;

class CommonEmotionTask implements Runnable{
	final Aty_NormalFaceDetect activity;
	CommonEmotionTask(Aty_NormalFaceDetect normalFaceDetectScreen){
		activity = normalFaceDetectScreen;
	}

	@Override
	public void run() {
		if (activity.isFinishing())
			return;
		switch (activity.action) {
		case SDKConfig.INTENT_ACTION_COMMONGETEMOTION:
			activity.getCommonEmotion();
			break;
		}
	}
}
