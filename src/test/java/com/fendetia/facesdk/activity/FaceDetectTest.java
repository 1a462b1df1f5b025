package com.fendetia.facesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.drarelor.android.testing.Wait;
import com.fendetia.facesdk.SuperID;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.testing.FaceAuthServer;
import com.fendetia.facesdk.testing.ShadowLiveness;
import com.fendetia.facesdk.testing.ShadowMultitrack;
import com.fendetia.facesdk.view.FaceRegistView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The SDK's smile capture: token, camera frame, tracked face, upload, and its result codes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowMultitrack.class, ShadowLiveness.class}, instrumentedPackages = "com.selvito.androidapi.face")
public class FaceDetectTest {
    FaceAuthServer server;
    Activity host;

    @Before
    public void setUp() throws Exception {
        server = FaceAuthServer.start();
        host = Robolectric.setupActivity(Activity.class);
        Cache.clearCached(host);
        PackageInfo info = shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName());
        Bundle meta = new Bundle();
        meta.putString("SUPERID_APPKEY", server.appId);
        meta.putString("SUPERID_SECRET", server.appSecret);
        info.applicationInfo.metaData = meta;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        SuperID.initFaceSDK(host);
        Wait.until(() -> !Cache.getCached(host, "app_token").isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the capture screen as the app does, shows the camera a frame whose upper half is bright. */
    private Aty_NormalFaceDetect capture() throws Exception {
        SuperID.getFaceFeatures(host);
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(5, started.getIntExtra("intent_action", 0));
        ActivityController<Aty_NormalFaceDetect> c = Robolectric.buildActivity(Aty_NormalFaceDetect.class, started).setup();
        Aty_NormalFaceDetect screen = c.get();
        FaceRegistView view = screen.mFaceRegistView;
        view.surfaceChanged(view.getHolder(), 0, 640, 480);
        idle(200);
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            nv21[i] = (byte) (i < 640 * 240 ? 235 : i < 640 * 480 ? 16 : 128);
        }
        Camera camera = ReflectionHelpers.getField(view, "camera");
        shadowOf(camera).invokePreviewCallback(nv21);
        Wait.until(() -> screen.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return screen;
    }

    @Test
    public void capturedFaceReturnsTheSmileReadFromThePicture() throws Exception {
        Aty_NormalFaceDetect screen = capture();
        assertEquals(112, shadowOf(screen).getResultCode());
        JSONObject face = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("facedata"));
        double smile = face.getJSONObject("smiling").getDouble("score");
        // half the picture at luma 235, half at 16: about (235 + 16) / 2 / 255
        assertEquals(0.49, smile, 0.04);
        assertTrue(server.lastPath.endsWith("/app/get_attributes"));
        assertEquals(Cache.getCached(host, "app_token"), server.lastParams.get("app_token"));
    }

    @Test
    public void serviceErrorsEndTheCaptureWithTheirResultCodes() throws Exception {
        server.attributesError = 1016;
        assertEquals(117, shadowOf(capture()).getResultCode());
        server.attributesError = 1013;
        assertEquals(1000, shadowOf(capture()).getResultCode());
        server.attributesError = 1006;
        Aty_NormalFaceDetect screen = capture();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(retry);
        assertTrue(!screen.isFinishing());
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
