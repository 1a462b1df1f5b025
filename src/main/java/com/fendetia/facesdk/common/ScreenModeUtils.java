/*
 * Switches the system screen brightness to manual full brightness and later restores what it
 * found. setOnNightMode saves the current mode and level in this instance, then writes manual mode
 * and 255. setOffNightMode writes the saved values back. The same object must handle both calls,
 * with setOnNightMode first, or the restore writes the fields' default zeros.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.provider.Settings;

public class ScreenModeUtils {
	private Context context;

	public ScreenModeUtils(Context context) {
		this.context = context;
	}

	private int savedBrightnessMode;
	private int savedBrightness;

	private int readBrightnessMode() {
		// If the read fails, 0 is saved as if read. 0 equals SCREEN_BRIGHTNESS_MODE_MANUAL, so
		// manual mode is what a later restore writes.
		int mode = 0;
		try {
			mode = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {
		}
		savedBrightnessMode = mode;
		return mode;
	}

	private int readBrightness() {
		// If the read fails, 255 is saved and is later restored as the level.
		int value = 255;
		try {
			value = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
		} catch (Exception e) {
		}
		savedBrightness = value;
		return value;
	}

	private void writeBrightnessMode(int brightnessMode) {
		try {
			// Writing system settings needs the WRITE_SETTINGS permission. A refused write is only
			// printed, so the setting stays as it was.
			android.provider.Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void writeBrightness(int brightness) {
		try {
			android.provider.Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setOffNightMode() {
		writeBrightnessMode(savedBrightnessMode);
		writeBrightness(savedBrightness);
	}

	public void setOnNightMode() {
		readBrightnessMode();
		readBrightness();
		// Manual mode is written before the level, so the fixed value 255 applies instead of an
		// automatic one.
		writeBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		writeBrightness(255);
	}

}
