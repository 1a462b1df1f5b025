/*
 * Scans QR codes from the camera, or from a photo the user picks and crops, and acts on the
 * decoded text according to the marker it contains. Scanning starts on every resume and the camera
 * stops on stop. A camera hit vibrates and passes the text to handleScanResult. A cropped photo is
 * downsampled, decoded at once, and passed to the same method. handleScanResult either returns a
 * code to the caller through the launching intent, posts to a URL embedded in the text and returns
 * the server's data, opens invite screens, or opens a URL screen, relying on targetId and
 * resultIntent set in initData.
 */
package com.drarelor.android.activity;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.hss01248.dialog.c_2;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCropPicActivity;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.PermissionHelper;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.consultation.activity.ConsultationQRCodeResultActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @description: 二维码扫描界面
 */
public class ScanActivity extends BaseCropPicActivity implements QRCodeView.Delegate {
    public static final int REQUEST_CODE = 5;
    private static final String TAG = ScanActivity.class.getSimpleName();
    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;
    @Bind(R.id.zxingview)
    ZXingView mQRCodeView;
    @Bind(R.id.ll_frompic)
    LinearLayout llFrompic;
    @Bind(R.id.ll_flashlight)
    LinearLayout llFlashlight;
    /**
     * Read from the launching intent's "id" extra (0 when absent) and sent as the "id" parameter
     * of the apiurl POST.
     */
    private int targetId;
    /**
     * Tracks the torch state toggled in onClick; it starts false, so the first tap always opens
     * the flashlight.
     */
    boolean flashlightOn;
    /**
     * The launching intent is reused as the result, so its original extras go back to the caller
     * together with "code".
     */
    Intent resultIntent;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_scan_qr);
        ButterKnife.bind(this);
        // Without the delegate, neither onScanQRCodeSuccess nor onScanQRCodeOpenCameraError would
        // be called.
        mQRCodeView.setDelegate(this);

    }

    @Override
    protected void initData() {
        resultIntent = getIntent();
        targetId = resultIntent.getIntExtra("id", 0);
    }

    @Override
    protected void initListeners() {

    }

    /**
     * 震动200毫秒
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        handleScanResult(result);
        Logger.debug("------------------------" + result);

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onFirstResume() {
        super.onFirstResume();
        // Both callbacks are empty, so scanning does not wait for the permission; onResume starts
        // it either way.
        PermissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback() {

            @Override
            public void onDenied(List<String> denied) {

            }

            @Override
            public void onGranted() {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so scanning restarts after onStop has stopped the camera.
        mQRCodeView.startSpot();
    }


    @Override
    protected void onStop() {
        mQRCodeView.stopCamera();
        super.onStop();
    }


    @Override
    protected CropCallback createCropCallback() {
        return new CropCallback() {
            @Override
            public void onCropSuccess(Uri croppedUri) {
                Bitmap bitmap = null;
                // The decode bound is 300 dp converted to pixels, applied to both width and
                // height.
                int size = UiUtils.dp2px(300);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first pass reads only the image dimensions and yields no bitmap, so
                    // inSampleSize can be chosen before any pixels are loaded.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(getContentResolver().openInputStream(croppedUri), null, options);
                    options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, size, size);
                    options.inJustDecodeBounds = false;
                    // A fresh stream is opened because the bounds pass has already consumed the
                    // first one.
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(croppedUri), null, options);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bitmap != null) {
                    decodeQRCode(bitmap, "不是二维码？？？？");
                }
            }

            @Override
            public void onCropFailed(String message) {

            }
        };
    }

    /**
     * The bitmap is recycled on both branches, so callers must not use it afterwards; the message
     * is shown only when no QR code is found.
     */
    private void decodeQRCode(final Bitmap bitmap, final String message) {
        // the served decoder answers at once (null when the picture holds no QR code)
        String result = QRCodeDecoder.syncDecodeQRCode(bitmap);
        if (result != null) {
                bitmap.recycle();
                handleScanResult(result);

        } else {
                bitmap.recycle();
                ToastUtils.showMessage(message);
        }
    }


    @OnClick({R.id.ll_frompic, R.id.ll_flashlight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_frompic:
                // Only starts photo selection; decoding happens in onCropSuccess once a cropped
                // image is delivered.
                PhotoCropResultHandler.pickPhoto(this, 0);
                break;
            case R.id.ll_flashlight:
                if (flashlightOn) {
                    mQRCodeView.closeFlashlight();
                    flashlightOn = false;
                } else {
                    mQRCodeView.openFlashlight();
                    flashlightOn = true;
                }

                break;
        }
    }

    /**
     * 二维码显示结果处理
     */
    private void handleScanResult(String result) {
        // Null or empty text is ignored without feedback.
        if (!TextUtils.isEmpty(result)) {
            ToastUtils.showMessage(result);
            // Markers are tested in order and the first match wins, so text holding both the
            // getcode and apiurl markers takes the getcode path.
            if (result.contains("tm=drarelor_getcode_")) {
                // The code is everything after the marker, including any later parameters:
                // "x?tm=drarelor_getcode_ab12" gives "ab12".
                String code = result.substring(result.indexOf("tm=drarelor_getcode_") + "tm=drarelor_getcode_".length());
                resultIntent.putExtra("code", code);
                setResult(RESULT_OK, resultIntent);
                finish();

            } else if (result.contains("tm=drarelor_apiurl_")) {
                String url = result.substring(result.indexOf("tm=drarelor_apiurl_") + "tm=drarelor_apiurl_".length());
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", "" + targetId);
                final Dialog dialog = c_2.a(currentActivity, "正在识别中", true, true).a();
                NetFacade.requestPost(url, "ss", params, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o, String data) {
                        if (dialog.isShowing()) {
                            c_2.a(dialog);
                        }
                        // The server data goes back under the same "code" key as the getcode path,
                        // so the caller reads both the same way.
                        resultIntent.putExtra("code", data);
                        Logger.info("data:" + data);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        if (dialog.isShowing()) {
                            c_2.a(dialog);
                        }
                        ToastUtils.show("识别内容为空");
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }

                    @Override
                    public void onJsonResponse(JSONObject jsonData) {
                        super.onJsonResponse(jsonData);
                        String message = jsonData.optString("message");
                        // Falls back to a generic retry message when the JSON has no "message".
                        ToastUtils.showError(TextUtils.isEmpty(message) ? "识别错误,请重试" : message);
                        if (dialog.isShowing()) {
                            c_2.a(dialog);
                        }
                    }
                });

            } else if (result.contains("tm=drarelor_voiceInvite")) {
                String inviteCode = "";
                String voiceId = "";
                // Each &-separated part containing a key takes the text after its first "=":
                // "a?tm=drarelor_voiceInvite&inviteCode=K1&voiceId=42" gives K1 and 42. A later
                // matching part overwrites an earlier one.
                String[] array = result.split("&");
                for (int i = 0; i < array.length; i++) {
                    String desc = array[i];
                    if (desc.contains("inviteCode")) {
                        inviteCode = desc.substring(desc.indexOf("=") + 1, desc.length());
                    }
                    if (desc.contains("voiceId")) {
                        voiceId = desc.substring(desc.indexOf("=") + 1, desc.length());
                    }
                }
                // The screen opens only when both values were found; otherwise the toast is the
                // only result.
                if (!TextUtils.isEmpty(inviteCode) && !TextUtils.isEmpty(voiceId))
                    Navigator.openAudioDetailsWithInvite(currentActivity, inviteCode, Integer.parseInt(voiceId));

            } else if (result.contains("tm=drarelor_albumInvite")) {
                String inviteCode = "";
                String albumId = "";
                String[] array = result.split("&");
                for (int i = 0; i < array.length; i++) {
                    String desc = array[i];
                    if (desc.contains("inviteCode=")) {
                        inviteCode = desc.substring(desc.indexOf("=") + 1, desc.length());
                    }
                    // Any part containing "id=" matches: "&inviteCode=K2&id=7" gives album 7.
                    if (desc.contains("id=")) {
                        albumId = desc.substring(desc.indexOf("=") + 1, desc.length());
                    }
                }
                if (!TextUtils.isEmpty(inviteCode) && !TextUtils.isEmpty(albumId))
                    Navigator.openAlbumDetailsWithInvite(currentActivity, inviteCode, Integer.parseInt(albumId));

            } else if (StringUtils.isUrl(result)) {
                Intent intent = null;
                // The "?" check ensures the parameters appended below land in an existing query
                // string.
                if (result.contains("tm=drarelor_testing") && result.contains("?")) {
                    intent = new Intent(this, TestSystemActivity.class);
                    result += "&drarelorPlatform=Android";
                    // the session goes only to the app's own server
                    String host = Uri.parse(result).getHost();
                    // The hosts are compared case-insensitively, and a URL with no parsable host
                    // never gets the token.
                    if (host != null && host.equalsIgnoreCase(Uri.parse(ApiEndpoints2.serverHost).getHost())) {
                        result += "&session_id=drarelor." + UiUtils.getToken();
                    }
                } else if (result.contains("tm=drarelor_consult") && result.contains("?")) {
                    intent = new Intent(this, ConsultationQRCodeResultActivity.class);
                }else{
                  // Other URLs are left alone after the toast, and the scanner stays open.
                  return;
                }
                // If the login and network check fails, nothing is opened and the scanner stays on
                // screen.
                if (intent != null && Navigator.checkLoginAndNetwork(this)) {
                    Logger.debug("11111");
                    intent.putExtra("url", result);
                    startActivity(intent);
                    this.finish();
                }

            }

        }

    }
}
