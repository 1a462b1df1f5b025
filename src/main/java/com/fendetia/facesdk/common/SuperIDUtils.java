/*
 * Static helpers for the face SDK. They read settings and rights from the Cache, do screen and
 * bitmap work for the captured face, check and split phone numbers and mail addresses, and keep
 * small files under SDKConfig.TEMP_PATH. Cache reads treat "" as unset. writeSth and readSth pair
 * on the same file name, and saveBitmap writes into the same directory.
 */
package com.fendetia.facesdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * The SDK's helpers: rights and settings, screen and bitmap work, phone and mail checks, and the
 * small files kept under SDKConfig.TEMP_PATH.
 */
public class SuperIDUtils {

	/** Whether the app's rights, the JSON object cached as "app_action", grant this one. */
	public static boolean appActionRight(Context context, String right) {
		try {
			// Any failure to read the cache or parse it as JSON counts as no right, as does a
			// right missing from the object.
			return new JSONObject(Cache.getCached(context, SDKConfig.KEY_APPACTION)).optBoolean(right, false);
		} catch (Exception e) {
			return false;
		}
	}

	/** A SDK setting cached under key, or def when none is set. */
	public static String getSuperIDConfig(Context context, String key, String def) {
		String value = Cache.getCached(context, key);
		// An empty cached value counts as unset, so a setting cannot be stored as "".
		return value.equals("") ? def : value;
	}

	public static int dipToPixels(Context context, float dip) {
		// Rounds to the nearest pixel: 10 dip at density 2.75 is 27.5, plus 0.5 gives 28.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** {height, width} of the screen in pixels. */
	public static int[] getScreenSizeArray(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Height comes first, so index 0 is height and index 1 is width.
		return new int[] { dm.heightPixels, dm.widthPixels };
	}

	public static String getSidDeviceID(Context context) {
		String id = Cache.getCached(context, SDKConfig.KEY_DEVICEID);
		// The id cached by initFaceSDK wins; only when it is "" is ANDROID_ID read, and a null
		// result still ends as "".
		if (id.equals("")) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static Bitmap getBitmapByPath(Context context, String path) {
		// A null path or a missing file gives null without opening anything.
		if (path == null || !new File(path).exists()) return null;
		try {
			FileInputStream in = new FileInputStream(path);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			// The whole file is read into memory and then decoded in one go; bytes that do not
			// decode give null from BitmapFactory.
			for (int n; (n = in.read(b)) != -1;) bytes.write(b, 0, n);
			in.close();
			return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
		} catch (IOException e) {
			return null;
		}
	}

	/** The centre square of the captured frame, used as the face avatar. */
	public static Bitmap clipFaceAvatar(Context context, Bitmap bitmap) {
		if (bitmap == null) return null;
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// The square's side is the shorter edge, centred along the longer one; e.g. 640x480 gives
		// a 480 square starting at x 80, y 0.
		return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
	}

	/** Writes the bitmap as TEMP_PATH/name.JPEG and gives the file (null when bitmap is null). */
	public static File saveBitmap(Bitmap bitmap, String name, int quality) {
		if (bitmap == null) return null;
		File dir = new File(SDKConfig.TEMP_PATH);
		// TEMP_PATH is created if missing; the name always gets the .JPEG ending, and an older
		// file of that name is overwritten.
		dir.mkdirs();
		File file = new File(dir, name + ".JPEG");
		try {
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			// The whole JPEG is encoded in memory before the file is opened; quality runs from 0
			// to 100.
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
			FileOutputStream out = new FileOutputStream(file);
			jpeg.writeTo(out);
			out.close();
		} catch (IOException e) {
			DebugMode.error("saveBitmap: " + e);
		}
		// The file is returned even when writing failed, so it may be missing or partial.
		return file;
	}

	public static Bitmap rotateImage(int degrees, Bitmap bitmap) {
		Matrix m = new Matrix();
		m.postRotate(degrees);
		// With a turn that is not a multiple of 90 degrees, the result grows to fit the rotated
		// frame.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
	}

	/** Scales the bitmap down to the given width, keeping its ratio; smaller ones stay. */
	public static Bitmap zoomBitmaptoMin(Bitmap bitmap, int width) {
		// Null, and bitmaps no wider than width, come back as the same object.
		if (bitmap == null || bitmap.getWidth() <= width) return bitmap;
		// Height is multiplied before dividing so integer math keeps the ratio; e.g. 1000x800
		// scaled to 500 wide gives 400.
		int height = bitmap.getHeight() * width / bitmap.getWidth();
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		if (bitmap == null) return null;
		Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle is drawn first as a mask; SRC_IN then keeps the bitmap's pixels
		// only inside it, leaving the corners transparent.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return out;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			// A BitmapDrawable hands back its own bitmap; other drawables are drawn into a new
			// one.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, and the minimum of 1 keeps createBitmap from
		// failing on a zero or negative size.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/** The file path behind a picked or taken picture's Uri. */
	public static String getRealPath(Context context, Uri uri) {
		if (uri == null) return null;
		// A file uri already holds the path; other uris are looked up in the media store's DATA
		// column.
		if ("file".equals(uri.getScheme())) return uri.getPath();
		Cursor c = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// When the resolver gives no cursor, the uri's own path is used; an empty cursor gives
		// null, and the cursor is always closed.
		if (c == null) return uri.getPath();
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	public static boolean isEmail(String email) {
		return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/** A mainland number (11 digits starting with 1), or with international SMS any 5-15 digits. */
	public static boolean isMobileNO(String phone, boolean international) {
		if (phone == null) return false;
		// Only spaces are removed, so dashes or a leading + make the number fail both patterns.
		String digits = phone.replace(" ", "");
		if (international) return Pattern.matches("^\\d{5,15}$", digits);
		// A mainland number is 1 followed by ten more digits, 11 in all.
		return Pattern.matches("^1\\d{10}$", digits);
	}

	public static boolean isIntentSafe(Activity activity, Intent intent) {
		// True when at least one installed activity can handle the intent.
		return !activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

	/** The name cut to max display units (a Chinese character counts 2), with "..." when cut. */
	public static String judgeChina(String name, int max) {
		if (name == null) return "";
		int units = 0;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// CJK ideographs in 0x4e00–0x9fa5 count two units and all else counts one; once the
			// count passes max, the text is cut before the current character, e.g. "ab中文" with max
			// 5 counts 1, 2, 4, 6 and gives "ab中...".
			units += (c >= 0x4e00 && c <= 0x9fa5) ? 2 : 1;
			if (units > max) return name.substring(0, i) + "...";
		}
		return name;
	}

	/** Splits "code-number" (or "+code number") into {code, " number"}; a bare number gets code 86. */
	public static String[] resolveStringPhone(String phone) {
		String p = phone == null ? "" : phone.trim();
		// A leading + is dropped, and the first dash or space separates the code from the number.
		if (p.startsWith("+")) p = p.substring(1);
		int sep = -1;
		for (int i = 0; i < p.length(); i++) {
			if (p.charAt(i) == '-' || p.charAt(i) == ' ') { sep = i; break; }
		}
		// e.g. "+44 12345" gives {"44", " 12345"} and "12345" gives {"86", " 12345"}; the number
		// part always starts with a space.
		if (sep < 0) return new String[] { "86", " " + p };
		return new String[] { p.substring(0, sep), " " + p.substring(sep + 1).trim() };
	}

	public static void showKeyBoard(boolean show, View view, Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) return;
		// Showing needs the view that will take the input; hiding uses that view's window token.
		if (show) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		else imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Keeps a small text in TEMP_PATH/name. */
	public static void writeSth(String name, String content) {
		try {
			new File(SDKConfig.TEMP_PATH).mkdirs();
			FileOutputStream out = new FileOutputStream(new File(SDKConfig.TEMP_PATH, name));
			// The text is written as UTF-8 and replaces any earlier content of the file.
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			DebugMode.error("writeSth: " + e);
		}
	}

	/** The text kept by writeSth, "" when there is none. */
	public static String readSth(String name) {
		File f = new File(SDKConfig.TEMP_PATH, name);
		if (!f.exists()) return "";
		try {
			FileInputStream in = new FileInputStream(f);
			// The file is read with one call sized to its full length, and a read result of -1 is
			// treated as zero bytes.
			byte[] b = new byte[(int) f.length()];
			int n = in.read(b);
			in.close();
			return new String(b, 0, Math.max(n, 0), "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
