/*
 * Base face screen that wires a FaceRegistView to an info surface and an accelerometer, and
 * registers capture and camera-error callbacks on it. The preview container is shown only when the
 * app has the "canAccessPreview" right. faceDetecion starts the preview and, 100 ms later, the
 * capture thread. onResume restarts the preview and detection, and starts the thread only after
 * detection has begun. Captured data goes out with the cached token, device id and position.
 * requestFail maps error codes to a retry dialog, a result code, or stopping the preview.
 */
package com.fendetia.facesdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkAppGetAttributes;
import com.fendetia.facesdk.view.FaceRegistView;
import com.selvito.androidapi.face.Accelerometer;

import java.io.File;

public class Aty_FaceFeatures extends Activity {

	Context mContext;

	boolean mIsFaceDete = false;
	/**
	 * Static, and set in initFaceEmotion, so it refers to the most recently set-up instance.
	 */
	public static Aty_FaceFeatures sInstance = null;
	private FrameLayout mContainer;
	private SurfaceView mInfoSurfaceView;
	FaceRegistView mFaceRegistView;
	/**
	 * Static, so all instances share it. It is replaced and started on each initFaceEmotion call.
	 */
	static Accelerometer acc;
	File mFile;

	//==========================================
	// Activity Methods
	//==========================================

	@Override
	protected void onResume()
	{
		// The preview and detection restart on every resume. The capture thread starts only once
		// faceDetecion has set mIsFaceDete.
		mFaceRegistView.onStartPreview(Aty_FaceFeatures.this);
		mFaceRegistView.detection();// 检测完一次成功后重新检测下一次
		if (mIsFaceDete) {
			mFaceRegistView.sThread.start();// 进入该界面即开始获取数据
		}
		super.onResume();

	}

	@Override
	public void onPause()
	{
		mFaceRegistView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// The captured face file is deleted on destroy, before the camera is reset.
		if (mFile != null && mFile.exists()) {
			mFile.delete();
		}
		mFaceRegistView.resetCamera();
		super.onDestroy();
	}

	// 设置activity
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	//==========================================
	// Network
	//==========================================

	final void requestAppGetEmotion() {
		// 请求app获取表情与动作
		new MsdkAppGetAttributes(this, Cache.getCached(this, "app_token"),
				Cache.getCached(this, "device_id"), mFile,
				"none", Cache.getCached(mContext,
				"position"), new AppAttributesSuccessCallback(this),
				new AppAttributesFailCallback(this));
	}

	//==========================================
	//Callback
	//==========================================

	public void cancleFacedete(int ss)// 秒
	{
		// The delay is given in seconds. For example, ss = 10 posts the timeout task 10000 ms
		// later on a Handler made on the calling thread.
		new Handler().postDelayed(new FaceDetectTimeoutTask(this), ss * 1000);// X秒后执行识别超时
	}

	// 请求人脸数据
	public void requestFaceData() {
	}

	// 获取人脸数据失败
	public void getFaceDataFail() {
		stopCameraPreView();
	}

	// 获取人脸数据回调
	public void faceDataCallback(String info) {
		stopCameraPreView();
	}

	//==========================================
	//EventHandler
	//==========================================

	public void loginWithSuperID() {//登录操作
	}

	//==========================================
	//Util Methods
	//==========================================

	// 初始化验脸界面
	public void initFaceEmotion() {
		// Must run after setContentView. Until it runs, mContext is null, and requestAppGetEmotion
		// reads "position" through mContext.
		sInstance = Aty_FaceFeatures.this;
		mContext = Aty_FaceFeatures.this;

		acc = new Accelerometer(this);
		acc.start();

		// 获取识别
		mFaceRegistView = (FaceRegistView) findViewById(MResource.getIdByName(
				getApplication(), "id", "mFaceRegistView"));

		mInfoSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(
				getApplication(), "id", "infoSurfaceView"));
		mContainer = (FrameLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "container"));
		mFaceRegistView.setSurfaceView(mInfoSurfaceView, null);
		mFaceRegistView.sIsFastDetect = true;
		mFaceRegistView.sIsCommonFaceEmotion = true;
		mFaceRegistView.sShowBorder=false;
		if (SuperIDUtils.appActionRight(this, "canAccessPreview")) {
			mContainer.setVisibility(View.VISIBLE);
		} else {
			mContainer.setVisibility(View.INVISIBLE);
		}
		faceCallback();
		cameraError();
	}

	// 开始检测
	public void faceDetecion() {
		startCameraPreView();
		mIsFaceDete = true;
		// Preview starts first, and the capture thread is started by the task posted here 100 ms
		// later.
		new Handler().postDelayed(new FaceRegistThreadStarter(this), 100);
	}

	private void cameraError() {
		mFaceRegistView
				.cameraError(new CameraErrorCallback(this));
	}

	// 活体检测HOOK
	private void faceCallback() {
		mFaceRegistView.setFaceCallback(new FaceCaptureCallback(this));
	}

	// 设置识别框大小
	public void setFrameSize(int width, int height) {
		// Assumes the container sits in a RelativeLayout, since its layout params are cast to that
		// type. Both sizes are given in dp and converted to pixels.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContainer
				.getLayoutParams();
		params.width = SuperIDUtils.dipToPixels(Aty_FaceFeatures.this,
				width);
		params.height = SuperIDUtils.dipToPixels(Aty_FaceFeatures.this,
				height);
		mContainer.setLayoutParams(params);
	}

	// 开始预览
	public void startCameraPreView() {
		mFaceRegistView.startPreview();
	}

	// 关闭预览
	public void stopCameraPreView() {
		mFaceRegistView.stopPreview();
	}

	// 请求失败处理
	protected void requestFail(int errorcode) {
		// Code 1006 shows a dialog that cannot be cancelled, offering retry or back. Code 1016
		// returns result 117 and finishes. Any other code stops the preview.
		switch (errorcode) {
			case 1006:
				new AlertDialog.Builder(this)
						.setMessage(
								MResource.getIdByName(getApplication(),
										"string", "superid_tips_neterror"))
						.setCancelable(false)
						.setPositiveButton(MResource.getIdByName(
								getApplication(), "string", "superid_action_retry"),
								new RetryAppTokenListener(this))
						.setNegativeButton(MResource.getIdByName(
								getApplication(), "string", "superid_action_back"),
								new FaceFeaturesExitListener(this)).show();
				break;
			case 1016 :
				setResult(117);
				finish();
				break;
			default:
				getFaceDataFail();
				break;
		}
	}
}
