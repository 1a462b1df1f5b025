/*
 * Face-detection screen built on Aty_BaseFaceDetect that, once a face is found, shows a loading
 * state and loads a common-emotion result. onCreate sets the layout, initialises detection and
 * starts it, and only then reads the intent. So a missing app token or an unsupported action
 * finishes the activity after detection has already begun. When the base class reports a face
 * through mFaceCallback, the result container is shown with a loading indicator, and
 * CommonEmotionTask is posted on mHandler 500 ms later.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SDKConfig;

public class Aty_NormalFaceDetect extends Aty_BaseFaceDetect {
	protected String mAppToken;
	int action;

	/**
	 * 读取intent参数
	 */
	private void readIntent() {

		mAppToken = Cache.getCached(mContext, "app_token");
		action = getIntent().getExtras().getInt("intent_action", SDKConfig.INTENT_NOACTION);

		if (mAppToken.equals("")) {
			DebugMode.error(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string",
							"superid_tips_apptokennull")));
			finish();
		}

		// Only INTENT_ACTION_COMMONGETEMOTION is handled; any other action, including the default
		// read above, logs an error and finishes.
		switch (action) {
		case SDKConfig.INTENT_ACTION_COMMONGETEMOTION:
			mTvBarTitle.setText(MResource.getIdByName(getApplication(), "string",
					"superid_title_faceinfo"));
			break;

		default:
			DebugMode.error(mContext.getResources().getString(
					MResource.getIdByName(mContext, "string",
							"superid_tips_actionnull")));
			finish();
			break;
		}

	}

	/* 开始检测人脸 */
	private void startDetection() {
		faceDetection();
	}

	/**
	 * 按钮关闭
	 */
	public void btnBack(View v) {
		mFaceRegistView.pause();
		mFaceRegistView.resetCamera();
		finish();
	}

	protected void getCommonEmotion() {

		// Queued on mHandler to run 800 ms later instead of running NormalDetectHolder
		// immediately.
		mHandler.postDelayed(new NormalDetectHolder(this), 800);

	}

	@Override
	protected void mFaceCallback() {
		super.mFaceCallback();
		mViewContain.setVisibility(View.VISIBLE);
		mLoadingView.showLoading("");
		mHandler.postDelayed(new CommonEmotionTask(this), 500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"superid_activity_facedete"));

		initFaceDetect();
		startDetection();
		readIntent();
	}

}
