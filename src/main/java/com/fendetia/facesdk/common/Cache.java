/*
 * Keeps the SDK's user data as strings and ints in one private SharedPreferences file named by
 * SDKConfig.SP_USERINFO. Callers use only the static methods, which share one lazily created
 * instance. Each write gathers its edits in a single Editor and commits them synchronously before
 * returning.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.content.SharedPreferences;

public class Cache {
	private static Cache instance;
	private SharedPreferences prefs;
	
	private Cache(Context context) {
		prefs = context.getSharedPreferences(SDKConfig.SP_USERINFO, Context.MODE_PRIVATE);
	}
	
	/**
	 * The instance is built on the first call. Later calls ignore their context, so every method
	 * works on the preferences opened from that first context.
	 */
	private static Cache getInstance(Context context) {
		if (instance == null) {
			instance = new Cache(context);
		}
		return instance;
	}
	
	public static void clearCached(Context context) {
		SharedPreferences.Editor editor = getInstance(context).prefs.edit();
		editor.clear();
		// commit writes to disk before returning. This means a read made right after any save or
		// delete sees the change.
		editor.commit();
	}
	
	public static void deleCached(Context context, String... keys) {
		SharedPreferences.Editor editor = getInstance(context).prefs.edit();
		for (int i = 0; i < keys.length; i++) {
			editor.remove(keys[i]);
		}
		editor.commit();
	}
	
	public static String getCached(Context context, String name) {
		// A missing key returns the empty string, not null.
		return getInstance(context).prefs.getString(name, "");
	}
	
	public static int getIntCached(Context context, String name, int defaultValue) {
		return getInstance(context).prefs.getInt(name, defaultValue);
	}
	
	public static void saveCached(Context context, String... info) {
		SharedPreferences.Editor editor = getInstance(context).prefs.edit();
		// info holds key/value pairs. For example, saveCached(ctx, KEY_UID, "7", KEY_NAME, "x")
		// stores two entries. An odd count throws ArrayIndexOutOfBoundsException at the last key,
		// before commit, so nothing is written.
		for (int i = 0; i < info.length; i += 2) {
			editor.putString(info[i], info[i + 1]);
		}
		editor.commit();
	}
	
	public static void saveIntCached(Context context, String name, int info) {
		SharedPreferences.Editor editor = getInstance(context).prefs.edit();
		editor.putInt(name, info);
		editor.commit();
	}
}
