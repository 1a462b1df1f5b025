/*
 * Runs a camera preview inside this SurfaceView and keeps the latest preview frame in frameData
 * for a detection thread built by detection(). The SurfaceHolder callbacks drive the camera:
 * surfaceCreated releases a previewing camera, and surfaceChanged calls RestartCamera to open or
 * reconfigure the camera and start the preview with this view as its frame callback.
 * surfaceDestroyed releases the camera and clears mPreviewing. setSurfaceView must run before any
 * camera is opened, because getSurfaceHolder reads overlayView. A listener should be set through
 * cameraError first, since a failed open calls it without a null check. pause sets its flags,
 * waits up to one second for sThread and discards the tracker, so the next detection() builds a
 * new one.
 */
package com.fendetia.facesdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.activity.Aty_BaseFaceDetect;
import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.FaceTrackerBase;
import com.selvito.androidapi.face.Liveness;
import com.selvito.androidapi.face.Multitrack;

import java.io.IOException;
import java.util.List;

public class FaceRegistView extends SurfaceView implements Camera.PreviewCallback,SurfaceHolder.Callback {
	// 相机状态测试错误回调
	public interface ICameraError {
		abstract void cameraError();
	}
	// 人脸检测结果回调
	public interface IFaceCallback {
		abstract void faceCallback();
	}

	/**
	 * Set only through cameraError(ICameraError). It is called when Camera.open fails and when
	 * RestartCamera throws a RuntimeException inside surfaceChanged.
	 */
	private ICameraError cameraErrorCallback;
	IFaceCallback faceCallback;
	ExperientialAnalytics mEAnalytics;

	public Thread sThread;

	public boolean sIsStart = true;  // 人脸检测开始标识
	/**
	 * Both size fields are static, so every instance shares them. The 640x480 size also sizes
	 * frameBuffer, each frameData copy and the Multitrack tracker.
	 */
	static int frameWidth = 640;
	static int frameHeight = 480;

	private Camera camera = null;
	private SurfaceHolder previewHolder;
	private boolean mPreviewing = false;

	/**
	 * Camera id used by applyDisplayOrientation. Camera.open instead gets the id parsed from what
	 * getSuperIDConfig returns for camera_type, and this value is passed to that call as a string.
	 */
	int mOpenedCamera = 1;
	private SurfaceView overlayView;

	SurfaceHolder overlayHolder;

	byte[] frameBuffer = new byte[frameWidth * frameHeight * 2];
	public boolean sSavePic = true;

	FaceTrackerBase tracker = null;
	Liveness liveness;
	FaceRect[] faces = null;
	Context mContext;
	Bitmap lastBitmap;

	boolean paused = false;

	/**
	 * onPreviewFrame replaces this with a new array on every frame, so a reader holding an older
	 * reference keeps the frame it already had.
	 */
	byte[] frameData;   // 摄像头数据

	public int sCount = 0;

	public boolean sIsFastDetect = false;

	public boolean sShowBorder = true;
	public boolean sIsCommonFaceEmotion = false;

	public int sRatio = 60;

	public int mFrame = 35;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new RegistHandler(this);

	public FaceRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@SuppressWarnings("deprecation")
	private void openCamera() throws IOException {
		
		// Needs overlayView from setSurfaceView; without it this call throws a
		// NullPointerException.
		getSurfaceHolder();
		overlayHolder.setFormat(PixelFormat.TRANSLUCENT);
		// A camera is opened only while mPreviewing is false. When it is true, the existing camera
		// is left alone and none of the configuration below runs.
		if (mPreviewing == false) {
			try
			{
				// Integer.valueOf throws NumberFormatException on a non-numeric config string.
				// That exception is a RuntimeException, so this catch takes it too and reports
				// through the listener.
				camera = Camera.open(Integer.valueOf(SuperIDUtils.getSuperIDConfig(mContext, "camera_type", String.valueOf(mOpenedCamera))));
			}
			catch(RuntimeException e){
				if (camera != null) {
					camera.release();
					camera = null;
				}
				cameraErrorCallback.cameraError();
			}
		}
		
		if (camera != null) {
			if (mPreviewing == false) {
				Camera.Parameters params = camera.getParameters();
				params.setPictureFormat(ImageFormat.JPEG);
				// A zero in either static dimension leaves the camera's own preview and picture
				// sizes.
				if (frameWidth != 0 && frameHeight != 0) {
					params.setPreviewSize(frameWidth, frameHeight);
					params.setPictureSize(frameWidth, frameHeight);
				}
				params.setPreviewFrameRate(15);
				params.setJpegQuality(95);
				// 去除闪烁
				List<String> antiBanding = params.getSupportedAntibanding();
				// The supported-modes lists are null when the camera cannot change that setting.
				// 50hz antibanding and, below, auto white balance are applied only when listed.
				if (antiBanding != null) {
					for (int i = 0; i < antiBanding.size(); i++) {
						if (antiBanding.get(i).equals("50hz")) {
							params.setAntibanding("50hz");
						}
					}
				}
				List<String> whiteBalance = params.getSupportedWhiteBalance();
				if (whiteBalance != null) {
					for (int i = 0; i < whiteBalance.size(); i++) {
						if (whiteBalance.get(i).equals("auto")) {
							params.setWhiteBalance("auto");
						}
					}
				}
				// setParameters throws RuntimeException for a value the camera rejects, such as an
				// unsupported preview size. On the surfaceChanged path that exception reaches
				// cameraErrorCallback.
				camera.setParameters(params);
				try {
					// The cast requires mContext to be an Activity. No preview callback is
					// registered here; RestartCamera sets it before starting the preview.
					applyDisplayOrientation((Activity) mContext, mOpenedCamera, camera);
					camera.setPreviewDisplay(previewHolder);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
    /**
     * 旋转摄像头
     * @param activity
     * @param cameraId
     * @param camera
     */
	private void applyDisplayOrientation(Activity activity, int cameraId,
			Camera camera) {
		int result;
		CameraInfo info = new CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		// A rotation other than the four constants keeps degrees at 0.
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
		}
		// Front camera mounted at 270 with display ROTATION_90: (270 + 90) % 360 = 0, then (360 -
		// 0) % 360 = 0. Back camera mounted at 90 with ROTATION_0: (90 - 0 + 360) % 360 = 90,
		// where the added 360 keeps the result non-negative.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360; // compensate the mirror
		} else { // back-facing
			result = (info.orientation - degrees + 360) % 360;
		}
		// The computed angle is only the string passed to getSuperIDConfig for
		// camera_display_orientation. The angle applied is the integer parsed from what that call
		// returns.
		camera.setDisplayOrientation(Integer.valueOf(SuperIDUtils.getSuperIDConfig(mContext, "camera_display_orientation", String.valueOf(result))));
	}
	/**
	 *  获取holder
	 */
	private void getSurfaceHolder() {
		// Each call adds this view as a holder callback again, and resetCamera removes it.
		previewHolder = getHolder();
		previewHolder.addCallback(this);
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		overlayHolder = overlayView.getHolder();
		// Index 1 of the screen size array becomes the overlay buffer width and index 0 its
		// height.
		overlayHolder.setFixedSize(SuperIDUtils.getScreenSizeArray(mContext)[1], SuperIDUtils.getScreenSizeArray(mContext)[0]);
		overlayHolder.setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * 重启摄像头
	 */
	@SuppressWarnings("deprecation")
	public void RestartCamera() {
		// There are three cases. A previewing camera has its preview stopped and started again, and
		// mPreviewing stays true. With no camera, one is opened and started. An idle camera is reconfigured,
		// given this as its preview callback, and started.
		if (mPreviewing && camera != null) {
			// This branch keeps the parameters and callback already set and reconfigures nothing.
			camera.stopPreview();
			camera.startPreview();
		} else if (camera == null) {
			try {
				openCamera();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A failed open leaves camera null, so the preview stays off and mPreviewing stays
			// false.
			if (camera != null) {
				camera.setPreviewCallback(this);
				camera.startPreview();
				mPreviewing = true;
			}
		} else {
			// Reached when a camera exists but mPreviewing is false, for example after
			// onStartPreview opened it without starting the preview.
			Camera.Parameters params = camera.getParameters();
			if (frameWidth != 0 && frameHeight != 0) {
				params.setPreviewSize(frameWidth, frameHeight);
				params.setPictureSize(frameWidth, frameHeight);
			}
			camera.setParameters(params);
			try {
				applyDisplayOrientation((Activity) mContext, mOpenedCamera, camera);
				camera.setPreviewDisplay(previewHolder);
			} catch (IOException e) {
				e.printStackTrace();
			}
			camera.setPreviewCallback(this);
			camera.startPreview();
			mPreviewing = true;
		}
	}

	public void cameraError(ICameraError cameraError) {
		cameraErrorCallback = cameraError;
	}

	/***
	 * 创建检测线程
	 */
	public void detection() {
		if(Aty_FaceDetect.acc != null)
			Aty_FaceDetect.acc.start();
		// Liveness is created once per view and reset on every call. The tracker is kept if
		// present, and after pause nulls it a new Multitrack sized to the static frame dimensions
		// is built.
		if(liveness == null)
			liveness = new Liveness();
		liveness.reset();
		if (tracker == null) {
			tracker = new Multitrack(frameWidth, frameHeight);
		}
		paused = false;
        
		// The new thread replaces sThread, and start is not called in this method. pause joins
		// whichever thread sThread holds.
		sThread = new DetectionThread(this);
	}

	public boolean isCameraNull()
	{
		return camera == null;
	}

	/**
	 * Each frame gets a new 640*480*2 = 614400 byte array, and the copy needs data.length to fit
	 * within it. A default NV21 frame at 640x480 is 460800 bytes, so the tail stays zero.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		//长度为width*height*2 是因为data格式为yuv 所以空间应该为w*h*2
		frameData = new byte[frameWidth*frameHeight*2];
		synchronized (frameData)
		{
			System.arraycopy(data, 0, frameData, 0, data.length);
		}
	}

	/**
	 * Opens and configures the camera without starting the preview or setting the frame callback.
	 * A later RestartCamera then takes its idle-camera branch.
	 */
	public void onStartPreview(Context context) {
		try {
			openCamera();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets paused, resets sSavePic, sIsStart and sCount to their initial values, waits at most one
	 * second for sThread, then drops the tracker. The camera keeps running.
	 */
	public void pause() {
		if(Aty_BaseFaceDetect.acc != null)
			Aty_BaseFaceDetect.acc.stop();
		sSavePic = true;
		paused = true;
		sIsStart = true;
		sCount = 0;
		if(sThread != null){
			try {
				sThread.join(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		if (tracker != null) {
			tracker = null;
		}

	}


	/***
	 * 重置摄像头
	 */

	public void resetCamera() {
		// Releases only a previewing camera; one opened by onStartPreview but never started stays
		// open. Removing the holder callback stops surface events reaching this view until
		// getSurfaceHolder adds it again.
		if(camera != null && mPreviewing)
		{
			previewHolder.removeCallback(this);
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void setFaceCallback(IFaceCallback faceCallback) {
		this.faceCallback = faceCallback;
	}
	/***
	 * 获取SurfaceView
	 * @param surfaceView 实时检测界面的surfaceView
	 */
	public void setSurfaceView(SurfaceView surfaceView, ExperientialAnalytics mEA) {
		// Must run before the camera opens. setZOrderOnTop places the overlay surface above the
		// window, so its drawing covers the preview.
		mEAnalytics = mEA;
		overlayView = surfaceView;
		overlayView.setZOrderOnTop(true);
	}

	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	/**
	 * Stops the preview but keeps this view as the preview callback and leaves mPreviewing
	 * unchanged, so startPreview resumes frames. Any exception is dropped.
	 */
	public void stopPreview() {
		try{
			if (camera != null) {
				camera.stopPreview();
				camera.setPreviewCallback(this);
			}
		}catch(Exception e){

		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		try
		{
			RestartCamera();
		}catch(RuntimeException e){
			// Any RuntimeException from opening, setParameters or the Activity cast is reported to
			// the listener.
			cameraErrorCallback.cameraError();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Releases a camera still previewing from an earlier surface; mPreviewing is not changed
		// here.
		resetCamera();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		resetCamera();
		// Cleared after the release because openCamera opens a camera only while mPreviewing is
		// false.
		mPreviewing = false;
	}
}
