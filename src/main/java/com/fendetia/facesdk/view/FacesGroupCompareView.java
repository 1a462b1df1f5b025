/*
 * Shows a camera preview in this SurfaceView and copies each preview frame into frameData for a
 * FaceTrackThread built by detection(). Surface callbacks drive the camera: surfaceCreated and
 * surfaceDestroyed release it, and surfaceChanged calls RestartCamera. RestartCamera opens and
 * configures the camera through openCamera, which registers this view as the preview callback, and
 * then starts the preview. setSurfaceView must run before any open, because getSurfaceHolder reads
 * overlayView. A listener should be set through cameraError before an open can fail. pause sets
 * its flags, waits up to one second for sThread and drops the tracker.
 */
package com.fendetia.facesdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fendetia.facesdk.activity.Aty_BaseFaceDetect;
import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.selvito.androidapi.face.FaceRect;
import com.selvito.androidapi.face.FaceTrackerBase;
import com.selvito.androidapi.face.Multitrack;

import java.io.IOException;
import java.util.List;

public class FacesGroupCompareView extends SurfaceView implements Camera.PreviewCallback,SurfaceHolder.Callback {
	// 相机状态测试错误回调
	public interface ICameraError {
		abstract void cameraError();
	}
	// 人脸特征结果回调
	public interface IFacesCallback {

		abstract void facesCallback();
	}
	/**
	 * Set by cameraError(ICameraError). Only a failed Camera.open calls it, since surfaceChanged
	 * drops its RuntimeExceptions.
	 */
	private ICameraError cameraErrorCallback;
	IFacesCallback facesCallback;
	public Thread sThread;
	public boolean mIsStart = true;  // 人脸检测开始标识
	static int frameWidth = 640;
	static int frameHeight = 480;

	private Camera camera = null;
	private SurfaceHolder previewHolder;
	public boolean mPreviewing = false;

	/**
	 * Id passed directly to Camera.open and to the orientation lookup. It is public, so a caller
	 * can choose the camera before the next open.
	 */
	public int mOpenedCamera = 0;
	private SurfaceView overlayView;

	SurfaceHolder overlayHolder;

	FaceTrackerBase tracker = null;
	FaceRect[] faces;
	int angle;
	Context mContext;

	boolean paused = false;

	byte[] frameData;   // 摄像头数据
	public int sCount = 0;

	public boolean mIsGetFaces = false;

	@SuppressLint("HandlerLeak")
	Handler mHandler = new FaceResultHandler(this);

	public FacesGroupCompareView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	@SuppressWarnings("deprecation")
	private void openCamera() throws IOException {
		// Any camera already held is detached from its callback, stopped and released before a new
		// one opens, so this view never holds two cameras.
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		getSurfaceHolder();
		overlayHolder.setFormat(PixelFormat.TRANSLUCENT);
		// Opening happens only while mPreviewing is false; otherwise camera stays null after the
		// release above.
		if (mPreviewing == false) {
			try
			{
				// Camera.open throws RuntimeException when the camera is in use or absent, and the
				// listener is then told.
				camera = Camera.open(mOpenedCamera);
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
				// A null list means the camera cannot change that setting. 50hz antibanding and,
				// below, auto white balance are applied only when listed.
				if (antiBanding != null) {
					for (int i = 0; i < antiBanding.size(); i++) {
						if (antiBanding.get(i).equals("50hz")) {
							params.setAntibanding("50hz");
						}
					}
				}

				// 设置自动白平衡
				List<String> whiteBalance = params.getSupportedWhiteBalance();
				if (whiteBalance != null) {
					for (int i = 0; i < whiteBalance.size(); i++) {
						if (whiteBalance.get(i).equals("auto")) {
							params.setWhiteBalance("auto");
						}
					}
				}
				// setParameters throws RuntimeException for a value the camera rejects, such as an
				// unsupported preview size. The exception leaves openCamera, and on the
				// surfaceChanged path it is dropped.
				camera.setParameters(params);
				try {
					// The cast requires mContext to be an Activity.
					applyDisplayOrientation((Activity) mContext, mOpenedCamera, camera);
					camera.setPreviewDisplay(previewHolder);
					// Registering the frame callback here means frames reach onPreviewFrame as
					// soon as RestartCamera starts the preview.
					camera.setPreviewCallback(this);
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
		camera.setDisplayOrientation(result);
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
		overlayHolder.setFixedSize(SuperIDUtils.getScreenSizeArray(mContext)[1], SuperIDUtils.getScreenSizeArray(mContext)[0]);
		overlayHolder.setFormat(PixelFormat.TRANSLUCENT);
	}

	/**
	 * 重启摄像头
	 */
	@SuppressWarnings("deprecation")
	public void RestartCamera() {
		// A previewing camera is stopped first and then restarted. A missing camera is opened and
		// started. An idle camera is reconfigured and restarted.
		if (mPreviewing && camera != null) {
			// After this stop the camera is still non-null, so control moves to the else branch,
			// which reconfigures and restarts it.
			camera.stopPreview();
			mPreviewing = false;
		}
		if (camera == null) {
			try {
				openCamera();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A failed open leaves camera null and mPreviewing false.
			if (camera != null) {
				camera.startPreview();
				mPreviewing = true;
			}
		} else {
			// Orientation is recomputed from the current display rotation on every restart, and
			// the callback is registered again before the preview starts.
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
		// The tracker survives repeated calls and is rebuilt only after pause nulls it.
		if (tracker == null) {
			tracker = new Multitrack(frameWidth, frameHeight);
		}
		paused = false;
		byte[] frame;
		
		// A separate 640*480*2 = 614400 byte buffer goes to FaceTrackThread. The thread replaces
		// sThread, and start is not called in this method.
		frame = new byte[frameWidth * frameHeight * 2];
        
		sThread = new FaceTrackThread(this, frame);
	}

	/**
	 * Each frame goes into a new 614400 byte array. The default NV21 frame at 640x480 is
	 * 640*480*3/2 = 460800 bytes, so the copy fits and the tail stays zero.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		frameData = new byte[frameWidth*frameHeight*2];
		synchronized (frameData)
		{
			System.arraycopy(data, 0, frameData, 0, data.length);
		}
	}

	/**
	 * Opens the camera, configures it and registers the callback without starting the preview.
	 * RestartCamera's idle branch starts it later.
	 */
	public void onStartPreview(Context context) {
		try {
			openCamera();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets mIsGetFaces, paused and mIsStart to true and sCount to 0, then waits at most one second
	 * for sThread and drops the tracker. The camera keeps running.
	 */
	public void pause() {
		if(Aty_BaseFaceDetect.acc != null)
			Aty_BaseFaceDetect.acc.stop();
		mIsGetFaces = true;
		paused = true;
		mIsStart = true;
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
		// Releases any held camera, previewing or not. mPreviewing is left for surfaceDestroyed to
		// clear.
		if (camera != null) {
			previewHolder.removeCallback(this);
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void setFacesFeatureCallback(IFacesCallback faceCallback) {
		this.facesCallback = faceCallback;
	}
	/***
	 * 获取SurfaceView
	 * @param surfaceView 实时检测界面的surfaceView
	 */
	public void setSurfaceView(SurfaceView surfaceView) {

		// Must run before openCamera. setZOrderOnTop places the overlay surface above the window,
		// so its drawing covers the preview.
		overlayView = surfaceView;
		overlayView.setZOrderOnTop(true);
	}

	public void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	/**
	 * Stops the preview but keeps this view as the preview callback and leaves mPreviewing set.
	 * Exceptions are dropped.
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
			// RuntimeExceptions are dropped here, so a setParameters or cast failure on this path
			// reaches no listener.
			RestartCamera();
		}catch(RuntimeException e){
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		resetCamera();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		resetCamera();
		// Cleared after the release so that the next openCamera opens a camera.
		mPreviewing = false;
	}

}
