/*
 * Wraps runtime permission requests. Each public method names the Android permissions for one
 * feature and passes them to requestPermissions, which reports back through PermissionCallback. On
 * Android 6.0 and later the request goes through the acp library with the application context.
 * Below that, onGranted is called at once, since those versions grant permissions at install time.
 */
package com.drarelor.android.kit.util;

import android.Manifest;
import android.os.Build;

import java.util.List;

public class PermissionHelper {
	public static void requestCalendarPermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.READ_CALENDAR);
	}
	public static void requestCameraPermission(PermissionCallback callback) {
		// Camera also asks for external storage write access in the same request.
		requestPermissions(callback,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	public static void requestStoragePermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
	/**
	 * onDenied receives the list that the library's refusal override hands back.
	 */
	public interface PermissionCallback {
		void onGranted();
		void onDenied(List<String> deniedPermissions);
	}
	public static void requestPhoneStatePermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.READ_PHONE_STATE);
	}
	public static void requestCallPhonePermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.CALL_PHONE);
	}
	public static void requestSmsPermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.SEND_SMS);
	}
	public static void requestLocationPermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.ACCESS_COARSE_LOCATION);
	}
	public static void requestAudioPermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.RECORD_AUDIO);
	}
	public static void requestBodySensorsPermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.BODY_SENSORS);
	}
	public static void requestContactsPermission(PermissionCallback callback) {
		requestPermissions(callback,Manifest.permission.READ_CONTACTS);
	}

	private static void requestPermissions(final PermissionCallback callback, String... permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The permissions are built into a request object, and the anonymous listener maps its
			// two overloaded a methods onto the callback.
			com.mylhyl.acp.a_2.a(UiUtils.getAppContext()).a(
					new com.mylhyl.acp.d_2.a_2().a(
							permission
					).a(),
					new com.mylhyl.acp.b_2() {
						@Override
						public void a() {
							//用户授予了权限
							callback.onGranted();
						}

						@Override
						public void a(List<String> permissions) {
							//用户拒绝授权
							callback.onDenied(permissions);
						}
					});
		} else {
			callback.onGranted();
		}
	}
}
