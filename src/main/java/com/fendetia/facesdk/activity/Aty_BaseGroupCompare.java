/*
 * Base activity for group face comparison. Subclasses call initFacesFeature after setting their
 * layout; it starts the accelerometer, sizes the FacesGroupCompareView and its camera SurfaceView
 * to match, and registers a GroupCompareFacesCallback. They then call facesDetect with an app id
 * and a group id, which shows and starts the preview and posts a GroupCompareRunnable on the
 * main-thread handler. The lifecycle methods forward to the view, so initFacesFeature must run
 * before onPause and onDestroy. Unlike those two, onResume swallows any exception.
 */
package com.fendetia.facesdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.view.FacesGroupCompareView;
import com.selvito.androidapi.face.Accelerometer;

import org.json.JSONObject;

/**
 * 人人对比Activity
 *
 */
public class Aty_BaseGroupCompare extends Aty_BaseActivity {


    Context mContext;
    /**
     * Set to the current activity in onCreate; changeCamera reopens the preview through it.
     */
    static Aty_BaseGroupCompare instance = null;
    /**
     * 检测线程开关
     */
    protected boolean mIsFaceDete = false;
    /**
     * Set, together with source_app_id, by facesDetect or setId; both stay empty strings until
     * then.
     */
    String group_id = "";
    String source_app_id = "";
    /**
     * 加速度传感器
     */
    static Accelerometer acc;
    /**
     * 人脸特征view
     */
    FacesGroupCompareView mFacesGroupCompareView;
    /**
     * 照相Surfaceview
     */
    SurfaceView mSurfaceView;
    /**
     * 主线程的handler
     */
    protected Handler mHandler = new Handler();

    View fragment;

    /**
     * 人脸检测核心代码
     */
    protected void facesDetect(String source_app_id, String group_id) {
        this.source_app_id = source_app_id;
        this.group_id = group_id;
        mSurfaceView.setVisibility(View.VISIBLE);
        startCameraPreView();
        // The 100 ms delay gives startCameraPreView a head start before GroupCompareRunnable,
        // which receives this activity, runs.
        mHandler.postDelayed(new GroupCompareRunnable(this), 100);
    }

    protected void cancleFacesdete(int second) {
        // The delay is in seconds, so 30 gives 30000 ms. new Handler() binds to the calling
        // thread's Looper, so this must be called from a thread that has one, such as the main
        // thread.
        new Handler().postDelayed(new GroupCompareTimeoutRunnable(this), second * 1000);
    }

    protected void requestFacesData() {
    }

    /**
     * 初始化人脸特征
     *
     * @param s ：视图宽高（dp），为空时按屏幕计算
     */
    protected void initFacesFeature(int[] s) {
        acc = new Accelerometer(this);
        acc.start();
        mFacesGroupCompareView = (FacesGroupCompareView) findViewById(MResource.getIdByName(
                getApplication(), "id", "facesfeatureview"));
        mSurfaceView = (SurfaceView) findViewById(MResource.getIdByName(getApplication(), "id",
                "infoSurfaceView"));

        // s is read as {width, height} in dp. Without it, the first element of the screen-size
        // array becomes the height and the width keeps a 480:640 ratio; for example, 1280 gives a
        // width of 1280*480/640 = 960.
        ViewGroup.LayoutParams layoutParams = mFacesGroupCompareView.getLayoutParams();

        if (s == null) {
            int[] screenSize = SuperIDUtils.getScreenSizeArray(this);
            layoutParams.height = screenSize[0];
            layoutParams.width = layoutParams.height * 480 / 640;
        } else {
            layoutParams.height = SuperIDUtils.dipToPixels(this, s[1]);
            layoutParams.width = SuperIDUtils.dipToPixels(this, s[0]);
        }
        mFacesGroupCompareView.setLayoutParams(layoutParams);
        // The surface view gets exactly the same size as the feature view, so the overlay lines up
        // with the preview underneath it.
        ViewGroup.LayoutParams surParams = mSurfaceView.getLayoutParams();
        if (s == null) {
            int[] screenSize = SuperIDUtils.getScreenSizeArray(this);
            surParams.height = screenSize[0];
            surParams.width = surParams.height * 480 / 640;
        } else {
            surParams.height = SuperIDUtils.dipToPixels(this, s[1]);
            surParams.width = SuperIDUtils.dipToPixels(this, s[0]);
        }
        mSurfaceView.setLayoutParams(surParams);
        mFacesGroupCompareView.setSurfaceView(mSurfaceView);
        facesBackCall();
        cameraError();
    }

    private void cameraError() {

    }

    private void facesBackCall() {
        mFacesGroupCompareView
                .setFacesFeatureCallback(new GroupCompareFacesCallback(this));

    }

    protected void doFacesCallBack(JSONObject jsData) {

    }

    protected void doFacesCallBackFail() {

    }

    // 设置使用哪个摄像头(android)
    protected void setCameraType(int cameraType) {
        mFacesGroupCompareView.mOpenedCamera = cameraType;
    }

    protected void changeCamera() {
        // Swaps front and back cameras; any other value in mOpenedCamera is left as it is.
        // mPreviewing is cleared before the preview is reopened on instance.
        if (mFacesGroupCompareView.mOpenedCamera == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mFacesGroupCompareView.mOpenedCamera = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (mFacesGroupCompareView.mOpenedCamera == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK) {
            mFacesGroupCompareView.mOpenedCamera = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        }
        mFacesGroupCompareView.mPreviewing = false;

        mFacesGroupCompareView.onStartPreview(instance);// 打开照相
        mFacesGroupCompareView.startPreview();
    }

    protected void setId(String source_app_id, String group_id) {
        this.source_app_id = source_app_id;
        this.group_id = group_id;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        mContext = this;
        // An empty cached app_token logs an error and finishes the activity.
        String appToken = Cache.getCached(mContext, "app_token");
        if (appToken.equals("")) {
            DebugMode.error("appToken为空，请先初始化SDK！");
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The camera is reset before super.onDestroy.
        mFacesGroupCompareView.resetCamera();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Detection is paused before the preview stops, and both happen before super.onPause.
        mFacesGroupCompareView.pause();
        mFacesGroupCompareView.stopPreview();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Steps run in order: open the camera, start the preview, start detection, then start
            // sThread only when mIsFaceDete is true. Any exception, including one from a view that
            // was never initialised, is swallowed.
            mFacesGroupCompareView.onStartPreview(this);// 打开照相
            mFacesGroupCompareView.startPreview();
            mFacesGroupCompareView.detection();
            if (mIsFaceDete) {
                mFacesGroupCompareView.sThread.start();
            }

        } catch (Exception e) {

        }
    }

    /**
     * 关闭照相机
     */
    public void releaseCamera() {

        mFacesGroupCompareView.resetCamera();
    }

    /**
     * 开启预览
     */
    public void startCameraPreView() {
        mFacesGroupCompareView.startPreview();
    }

    /**
     * 取消预览
     */
    public void stopCameraPreView() {
        mFacesGroupCompareView.stopPreview();
    }

}
