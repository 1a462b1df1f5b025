/*
 * Sets up and drives the face SDK. initFaceSDK reads the key and secret from the manifest
 * meta-data, caches them with the device id, and requests an app token. requestApptoken signs its
 * request with those cached values and caches the returned token and its expiry. getFaceFeatures
 * needs that token and opens the capture screen once it is cached or once its request has ended.
 * updateAppInfo and requestUploadData reuse the cached tokens and the collected events.
 */
package com.fendetia.facesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.fendetia.facesdk.activity.Aty_NormalFaceDetect;
import com.fendetia.facesdk.analytics.ExperientialAnalytics;
import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.DebugMode;
import com.fendetia.facesdk.common.MD5;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkAppToken;
import com.fendetia.facesdk.net.MsdkUpdateAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The face SDK's entry: set up with the app's key and secret (manifest meta-data SUPERID_APPKEY
 * and SUPERID_SECRET), fetch the app token, and open the face screens.
 */
public class SuperID {
    /** Request code of the face screens opened for a result. */
    public static final int REQUEST_FACE = 100;

    public interface SuccessCallback {
        void onSuccess(String result);
    }

    public interface FailCallback {
        void onFail();
    }

    /**
     * These interfaces add nothing, so callers of updateAppInfo can name the callbacks without
     * importing MsdkUpdateAppInfo.
     */
    public interface IntSuccessCallback extends MsdkUpdateAppInfo.SuccessCallback {
    }

    public interface IntFailCallback extends MsdkUpdateAppInfo.FailCallback {
    }

    public static void setDebugMode(boolean debug) {
        DebugMode.setDebug(debug);
    }

    /** Stores the app's key, secret and device id, then fetches an app token. */
    public static void initFaceSDK(Activity activity) {
        Context ctx = activity.getApplicationContext();
        // Both stay "" when the meta-data is missing or the package lookup fails; the token
        // request is then sent with empty values.
        String appId = "";
        String secret = "";
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null) {
                appId = meta.getString("SUPERID_APPKEY", "");
                secret = meta.getString("SUPERID_SECRET", "");
            }
        } catch (PackageManager.NameNotFoundException e) {
            DebugMode.error("init: " + e);
        }
        // ANDROID_ID may come back null, which is cached as "".
        String deviceId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Saving must come before requestApptoken, which reads the id and secret back from this
        // cache.
        Cache.saveCached(ctx, SDKConfig.KEY_APPID, appId, SDKConfig.KEY_APPSECRET, secret,
                SDKConfig.KEY_DEVICEID, deviceId == null ? "" : deviceId);
        // No callbacks are given, so the result only lands in the cache.
        requestApptoken(ctx, null, null);
    }

    /**
     * Asks the sign-in service for an app token, signed with the app's id, secret, package and the
     * MD5 of its signing certificate; the token is cached as "app_token" and handed to success.
     */
    public static void requestApptoken(final Context ctx, final SuccessCallback success, final FailCallback fail) {
        // The request carries the cached id and secret, platform "android", the package name, the
        // signing-certificate MD5, the device model and the OS release.
        new MsdkAppToken(ctx, Cache.getCached(ctx, SDKConfig.KEY_APPID), Cache.getCached(ctx, SDKConfig.KEY_APPSECRET),
                "android", ctx.getPackageName(), getSignatureMd5(ctx), Build.MODEL,
                "android " + Build.VERSION.RELEASE,
                new MsdkAppToken.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // A null data object caches an empty token, which getFaceFeatures treats
                        // as having no token.
                        String token = data == null ? "" : data.optString(SDKConfig.KEY_APPTOKEN);
                        Cache.saveCached(ctx, SDKConfig.KEY_APPTOKEN, token);
                        // The expiry is written only when the response has it; otherwise any
                        // earlier cached value stays.
                        if (data != null && data.has(SDKConfig.KEY_APPTOKENEXPIRED)) {
                            Cache.saveIntCached(ctx, SDKConfig.KEY_APPTOKENEXPIRED, data.optInt(SDKConfig.KEY_APPTOKENEXPIRED));
                        }
                        // Callbacks are optional; initFaceSDK passes none.
                        if (success != null) success.onSuccess(token);
                    }
                }, new MsdkAppToken.FailCallback() {
                    @Override
                    public void onFail() {
                        if (fail != null) fail.onFail();
                    }
                });
    }

    /** MD5 (hex) of the app's first signing certificate, "" when it cannot be read. */
    public static String getSignatureMd5(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed; with none, the method falls through to "".
            if (pi.signatures != null && pi.signatures.length > 0) {
                return MD5.hexdigest(pi.signatures[0].toByteArray());
            }
        } catch (Exception e) {
            DebugMode.error("signature: " + e);
        }
        return "";
    }

    /** Opens the face capture screen; its result (112 with "facedata", or an error code) comes back to the activity. */
    public static void getFaceFeatures(final Activity activity) {
        // Without a cached token one is requested first; the screen opens whether that request
        // succeeds or fails, so there is no second attempt.
        if (Cache.getCached(activity, SDKConfig.KEY_APPTOKEN).equals("")) {
            requestApptoken(activity, new SuccessCallback() {
                @Override
                public void onSuccess(String result) {
                    startFaceDetect(activity);
                }
            }, new FailCallback() {
                @Override
                public void onFail() {
                    startFaceDetect(activity);
                }
            });
            return;
        }
        startFaceDetect(activity);
    }

    private static void startFaceDetect(Activity activity) {
        Intent intent = new Intent(activity, Aty_NormalFaceDetect.class);
        // The screen is started with the common get-emotion action in its action extra, and its
        // result comes back under REQUEST_FACE.
        intent.putExtra(SDKConfig.INTENT_ACTION, SDKConfig.INTENT_ACTION_COMMONGETEMOTION);
        activity.startActivityForResult(intent, REQUEST_FACE);
    }

    /** Joins name, value pairs into a JSON object's text. */
    public static String formatInfo(Context ctx, String... info) {
        JSONObject json = new JSONObject();
        try {
            // Values are taken two by two and an odd last element is dropped, so ("a", "1", "b")
            // gives {"a":"1"}.
            for (int i = 0; i + 1 < info.length; i += 2) {
                json.put(info[i], info[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException, such as from a null name, ends the loop but keeps the pairs already
            // added.
            DebugMode.error("formatInfo: " + e);
        }
        return json.toString();
    }

    public static void updateAppInfo(Context ctx, String info, IntSuccessCallback success, IntFailCallback fail) {
        // Sends the cached app token and access token with the info text; nothing here checks that
        // either one is set.
        new MsdkUpdateAppInfo(ctx, Cache.getCached(ctx, SDKConfig.KEY_APPTOKEN),
                Cache.getCached(ctx, SDKConfig.KEY_ACCESSTOKEN), info, success, fail);
    }

    /** Sends the usage events gathered on the SDK's screens. */
    public static void requestUploadData(Context ctx) {
        // The upload is left to the analytics instance obtained for this context.
        ExperientialAnalytics.getAnalyticsInstance(ctx).uploadAnalytics();
    }
}
