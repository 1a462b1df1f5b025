/*
 * Base for the face detection screens. It wires the FaceRegistView camera preview, its info
 * surface, the loading view and a night-mode overlay, and drives them from the activity lifecycle.
 * initFaceDetect needs the layout already set, because it finds every view by resource name;
 * faceDetection then starts detection by posting FaceDetectRunnable after 100 ms. A double tap
 * toggles night mode: mIsNightMode tracks whether the overlay is on screen, while mIsOnNightMode
 * remembers the user's choice, so onResume and faceDetection can restore it after onPause hides
 * it.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SAnimation;
import com.fendetia.facesdk.common.ScreenModeUtils;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.FaceRegistView;
import com.fendetia.facesdk.view.LoadingView;
import com.selvito.androidapi.face.Accelerometer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class Aty_BaseFaceDetect extends Aty_BaseActivity {
	private TextView mTvNoFaceTips;
	private ImageView mIvScanBg;
	private ScreenModeUtils mScreenModeUtils;
	public static Aty_BaseFaceDetect sInstance = null;
	protected RelativeLayout mRlroot;
	private View mNightModeView;
	protected TextView mTvBarTitle;
	protected FaceRegistView mFaceRegistView;
	protected SurfaceView mInfoSurfaceView;
	protected LoadingView mLoadingView;
	long mLastTouchTime;
	long mLastFaceTime;
	private Timer mTimer;
	private TimerTask mTimerTask;
	private long mFirstTouchTime;
	private long mSecondTouchTime;
	private int mTouchCount;
	int count;
	long firstClickTime;
	long secondClickTime;
	/**
	 * True while the overlay is showing; only showNightMode and hideNightMode change it.
	 */
	boolean mIsNightMode = false;
	/**
	 * While false, onTouchEvent ignores taps; faceDetection sets it back to true.
	 */
	protected boolean mCanStartNightMode = true;
	/**
	 * The user's night-mode choice, kept across onPause so the overlay can be shown again later.
	 */
	protected boolean mIsOnNightMode = false;
	protected Handler mHandler = new Handler();
	protected View mViewContain;
	protected File mFile;
	/**
	 * Static; each initFaceDetect call replaces it with a new, already started Accelerometer.
	 */
	public static Accelerometer acc;
	boolean mIsFaceDete = false;
	/**
	 * Gates the analytics events logged on night-mode and detection changes.
	 */
	protected boolean mAddData = false;
		
	private void setRootClickListener(){
		mRlroot.setOnClickListener(new DoubleClickListener(Aty_BaseFaceDetect.this));
	}
	
	/**
	 * Turns night mode off, and with doAction also calls onFaceDetectIdle. mIsOnNightMode is left
	 * unchanged, so onPause can hide the overlay without losing the user's choice.
	 */
	private void hideNightMode(boolean doAction){
		if (mAddData) {
			mEAnalytics.addEvent("105");			//隐藏暗室模式
		}
		mIsNightMode = false;
		mNightModeView.setAnimation(SAnimation.alphaHide());
		mNightModeView.setVisibility(View.GONE);
		mScreenModeUtils.setOffNightMode();
		
		if(doAction)
			onFaceDetectIdle();
	}
	
	private void showNightMode(){
		if (mAddData) {
			mEAnalytics.addEvent("104");			//显示暗室模式
		}
		mScreenModeUtils.setOnNightMode();
		mIsNightMode = true;
		mNightModeView.setVisibility(View.VISIBLE);
		mNightModeView.setAnimation(SAnimation.alphaShow());
		resetFaceState();
	}

	protected void initFaceDetect(){

		sInstance = this;
		acc = new Accelerometer(mContext);
		acc.start();
		mScreenModeUtils = new ScreenModeUtils(mContext);
		mRlroot = (RelativeLayout) this.findViewById(MResource.getIdByName(this.getApplication(), "id", "rlroot"));
		mNightModeView = this.findViewById(MResource.getIdByName(this.getApplication(), "id", "nightmodeview"));
		mFaceRegistView = (FaceRegistView) this.findViewById(MResource.getIdByName(this.getApplication(), "id", "mFaceRegistView"));	
		mInfoSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(this.getApplication(), "id", "infoSurfaceView"));
		mTvNoFaceTips = (TextView) this.findViewById(MResource.getIdByName(this.getApplication(), "id", "t_nofacetips"));
		mIvScanBg = (ImageView) this.findViewById(MResource.getIdByName(this.getApplication(), "id", "scanfacebg"));
		mViewContain = this.findViewById(MResource.getIdByName(this.getApplication(), "id", "camerashade"));
		mTvBarTitle = (TextView) this.findViewById(MResource.getIdByName(this.getApplication(), "id", "bar_title"));
		mLoadingView = (LoadingView) this.findViewById(MResource.getIdByName(this.getApplication(), "id", "wiget_loading"));
		mFaceRegistView.setSurfaceView(mInfoSurfaceView, mEAnalytics);
		// Sizes the preview at 3:4 from the first screen size entry, e.g. 1920 gives width
		// 1920*480/640 = 1440; integer division rounds down.
		ViewGroup.LayoutParams cameraParams = mFaceRegistView.getLayoutParams();
		cameraParams.height = SuperIDUtils.getScreenSizeArray(mContext)[0];
		cameraParams.width = cameraParams.height*480/640;
		mFaceRegistView.setLayoutParams(cameraParams);
        
		faceCallback();
		cameraError();
		setRootClickListener();
		
		// setOnClickListener makes a view clickable, so this must follow setRootClickListener to
		// leave the root non-clickable.
		mRlroot.setClickable(false);
	}

	final void resetFaceState(){
	}

	final void setNightModeEnabled(boolean on) {
		if (on) showNightMode(); else hideNightMode(false);
	}

	final void finishFaceStep() {
		resetFaceState();
	}
		
	private void cameraError() {
		mFaceRegistView.cameraError(new CameraErrorListener(Aty_BaseFaceDetect.this));
	}
	
	protected void faceDetection(){
		if (mAddData) {
			mEAnalytics.addEvent("101");			//进入人脸检测状态
		}
		// Restores night mode if the user had it on; otherwise falls to the idle hook.
		if(mIsOnNightMode){
			showNightMode();
			mIsOnNightMode = true;
		} else {
			onFaceDetectIdle();
		}
		mCanStartNightMode = true;
		mInfoSurfaceView.setVisibility(View.VISIBLE);
		// Detection starts 100 ms later on mHandler, after the info surface has been made visible.
		mHandler.postDelayed(new FaceDetectRunnable(Aty_BaseFaceDetect.this), 100);
	}
	protected void mFaceCallback() {
	}

	private void onFaceDetectIdle(){
	}

	protected void hidePopView() {
	}

	private void faceCallback() {
		mFaceRegistView.setFaceCallback(new FaceRegistCallback(Aty_BaseFaceDetect.this));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev){
    	switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Taps are ignored until faceDetection enables night-mode toggling.
			if(!mCanStartNightMode)
				break;
			//双击间隔超过300ms则重新计数
			if(mFirstTouchTime != 0 && (System.currentTimeMillis()-mFirstTouchTime) > 300){
				mTouchCount = 0;
			}
			// Example: taps at 1000 and 1200 ms give count 2 with a 200 ms gap, so night mode
			// toggles. A third tap at 1250 ms makes count 3 and does nothing. A third tap at 1400
			// ms is 400 ms after the first, so the count resets and a new pair starts.
			mTouchCount++;
			if(mTouchCount == 1){
				mFirstTouchTime = System.currentTimeMillis();
			} else if (mTouchCount == 2){
				mSecondTouchTime = System.currentTimeMillis();
				// A gap of exactly 300 ms passes the reset check above but fails this one, so that
				// pair does not toggle.
				if (mSecondTouchTime - mFirstTouchTime < 300) {
					if(!mIsNightMode){
						showNightMode();
						mIsOnNightMode = true;
					} else {
						hideNightMode(true);
						mIsOnNightMode = false;
					}
				}
			}
			break;
		default:
			break;
		}
    	// Every touch is reported as consumed, whatever its action.
    	return true;
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		// Deletes the file held in mFile, releases the camera through resetCamera and clears the
		// static instance.
		if (mFile != null && mFile.exists())mFile.delete();
        resetFaceState();
		mFaceRegistView.resetCamera();
		sInstance = null;
		super.onDestroy();
	}

	@Override
    public void onPause() {
		mFaceRegistView.pause();
		mFaceRegistView.stopPreview();
		// Hides the overlay on pause but keeps mIsOnNightMode, so onResume shows it again.
		if (mIsNightMode) {
			hideNightMode(true);
		}
        super.onPause();
    }
	
	@Override
    public void onResume() {
    	super.onResume();
    	// Any exception while starting the preview is caught and dropped, and the calls after the
    	// failing one in this block do not run.
    	try{
			mFaceRegistView.onStartPreview(mContext);
			mFaceRegistView.startPreview();
			mFaceRegistView.detection();
	    	if(mIsFaceDete)
	    		mFaceRegistView.sThread.start();
	    	if(mIsOnNightMode){
	    		showNightMode();
	    	}
    	} catch (Exception e) {	
		}
    }
}
