package com.fendetia.facesdk.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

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
 * enough in fast mode), then saves that frame as TEMP_PATH/face.bin and reports the capture.
 */
class DetectionThread extends Thread {
	final FaceRegistView view;

	DetectionThread(FaceRegistView view) {
		this.view = view;
	}

	@Override
	public void run() {
		while (!view.paused) {
			byte[] frame = view.frameData;
			if (frame != null && view.tracker != null) {
				synchronized (frame) {
					System.arraycopy(frame, 0, view.frameBuffer, 0, Math.min(frame.length, view.frameBuffer.length));
				}
				FaceRect[] found = view.tracker.trackNV21(view.frameBuffer, Accelerometer.getDirection());
				view.faces = found;
				if (found != null && found.length > 0) {
					view.sCount++;
					if (view.sSavePic && (view.sIsFastDetect || view.sCount >= view.mFrame / 5)) {
						view.sSavePic = false;
						saveFace(view.frameBuffer);
						view.mHandler.sendEmptyMessage(0);
						return;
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
		int w = FaceRegistView.frameWidth;
		int h = FaceRegistView.frameHeight;
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		new YuvImage(nv21, ImageFormat.NV21, w, h, null).compressToJpeg(new Rect(0, 0, w, h), 95, jpeg);
		Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
		if (bitmap == null) return;
		if (view.mOpenedCamera == 1) {
			bitmap = SuperIDUtils.rotateImage(270, bitmap);
		}
		try {
			new File(SDKConfig.TEMP_PATH).mkdirs();
			FileOutputStream out = new FileOutputStream(new File(SDKConfig.TEMP_PATH, "face.bin"));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
