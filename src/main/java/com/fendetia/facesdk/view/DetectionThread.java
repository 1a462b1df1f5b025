/*
 * Reads and writes the view's shared fields directly: frameData filled elsewhere, frameBuffer as
 * its own working copy, tracker, faces, the counters and flags, and mHandler to report a capture.
 * Each pass copies the frame under the frame array's lock, runs the tracker on the copy, publishes
 * the faces, and when a capture is due converts the copy from NV21 to a JPEG file.
 */
package com.fendetia.facesdk.view;

import android.graphics.Bitmap;

import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.selvito.androidapi.face.Accelerometer;
import com.selvito.androidapi.face.FaceRect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Tracks faces on the latest preview frame until one has been seen on enough frames (one is
 * enough in fast mode), then saves that frame as TEMP_PATH/face.bin and reports the capture. It
 * runs until the view pauses: a new scan resets its flags (sSavePic, sCount).
 */
class DetectionThread extends Thread {
	final FaceRegistView view;

	DetectionThread(FaceRegistView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// Checked once per pass, about every 30 ms plus tracking time. Setting paused ends the
		// thread after the current pass, and an interrupt during the sleep ends it at once.
		while (!view.paused) {
			byte[] frame = view.frameData;
			if (frame != null && view.tracker != null) {
				// Locking the array keeps the copy from interleaving with any writer that
				// synchronizes on the same array. The tracker then works on frameBuffer while
				// frameData can be refilled.
				synchronized (frame) {
					// Math.min keeps a frame longer than the buffer from overflowing it; a shorter
					// frame leaves the buffer's tail from the previous copy.
					System.arraycopy(frame, 0, view.frameBuffer, 0, Math.min(frame.length, view.frameBuffer.length));
				}
				FaceRect[] found = view.tracker.trackNV21(view.frameBuffer, Accelerometer.getDirection());
				view.faces = found;
				if (found != null && found.length > 0) {
					// sCount counts consecutive frames that contain a face; a frame with none
					// resets it to 0.
					view.sCount++;
					// Example: with mFrame 30, a capture needs 6 face frames in a row; below 5 the
					// threshold is 0, so the first face triggers it, as in fast mode. sSavePic is
					// cleared first, so one scan saves one picture until the flag is set again.
					if (view.sSavePic && (view.sIsFastDetect || view.sCount >= view.mFrame / 5)) {
						view.sSavePic = false;
						saveFace(view.frameBuffer);
						// Sent only after saveFace returns, so the file write has finished or
						// failed by the time message 0 arrives.
						view.mHandler.sendEmptyMessage(0);
					}
				} else {
					view.sCount = 0;
				}
			}
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void saveFace(byte[] nv21) {
		// The frame size is read from FaceRegistView's static fields, and the buffer must hold at
		// least w*h*3/2 bytes for toArgb.
		int w = FaceRegistView.frameWidth;
		int h = FaceRegistView.frameHeight;
		Bitmap bitmap = Bitmap.createBitmap(toArgb(nv21, w, h), w, h, Bitmap.Config.ARGB_8888);
		// Camera 1 gets a 270-degree rotation before encoding; frames from other cameras are saved
		// as captured.
		if (view.mOpenedCamera == 1) {
			bitmap = SuperIDUtils.rotateImage(270, bitmap);
		}
		try {
			new File(SDKConfig.TEMP_PATH).mkdirs();
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			// JPEG at quality 90 is buffered in memory and then written in one go to a file named
			// "face.bin".
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
			FileOutputStream out = new FileOutputStream(new File(SDKConfig.TEMP_PATH, "face.bin"));
			jpeg.writeTo(out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** NV21 (Y plane, then interleaved V/U at half resolution) to ARGB pixels. */
	static int[] toArgb(byte[] nv21, int w, int h) {
		// Each pixel reads its own Y byte and the V/U pair of its 2x2 block: y/2 picks the shared
		// chroma row and clearing the low bit of x picks the column pair.
		int[] argb = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int lum = nv21[y * w + x] & 0xff;
				// Example: with w=4 and h=2, pixel (3,1) uses luma index 7 and chroma index 8 +
				// 0*4 + 2 = 10, so V is at 10 and U at 11.
				int uv = w * h + (y / 2) * w + (x & ~1);
				int v = (nv21[uv] & 0xff) - 128;
				int u = (nv21[uv + 1] & 0xff) - 128;
				// V and U are centred on 128 and each channel is clamped to 0..255 before being
				// packed as opaque ARGB.
				int r = clamp(lum + (int) (1.402f * v));
				int g = clamp(lum - (int) (0.344f * u + 0.714f * v));
				int b = clamp(lum + (int) (1.772f * u));
				argb[y * w + x] = 0xff000000 | (r << 16) | (g << 8) | b;
			}
		}
		return argb;
	}

	private static int clamp(int c) {
		return c < 0 ? 0 : (c > 255 ? 255 : c);
	}
}
