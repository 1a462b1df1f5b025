/*
 * Helpers for face capture work on external storage. drawFaceRect draws a detected face on a
 * canvas, either as a plain rectangle or as eight corner strokes around it, scaling the face
 * coordinates to the canvas size. createSDDir and isFileExist build paths under SDKConfig.PICPATH.
 * savenv21topic uses them to make sure that folder exists. It then decodes an NV21 frame to a
 * Bitmap through an in-memory JPEG, rotates it with SuperIDUtils.rotateImage, and writes it there
 * as a JPEG at the caller's quality.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Environment;

import com.selvito.androidapi.face.FaceRect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FacesFeatureUtils {

	/**
	 * 在SD卡上创建文件夹。
	 * 
	 * @throws IOException
	 */
	public static File createSDDir(String dirName) throws IOException {
		// mkdir creates only the last path element, and only while storage is mounted. The File is
		// returned either way, so callers can't tell from it whether the folder exists. With
		// dirName "" the folder is PICPATH itself.
		File dir = new File(SDKConfig.PICPATH + dirName);
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			dir.getAbsolutePath();
			dir.mkdir();
		}
		return dir;
	}

	public static void drawFaceRect(Canvas shotcanvas, FaceRect facerect, int previewW, int previewH, boolean mfront, boolean whole) {
		if (shotcanvas != null) {
			int viewW = shotcanvas.getHeight();
			int viewH = shotcanvas.getWidth();
			// Face x values are scaled by canvas width/480 and y values by canvas height/640, so
			// face coordinates are treated as 480 across and 640 down. On a 1080x1440 canvas, both
			// ratios come to 2.25.
			float ratioH = viewW / 640.0F;
			float ratioW = viewH / 480.0F;
			Paint facePainter = new Paint();
			facePainter.setTextSize(35);
			facePainter.setColor(Color.rgb(0xFF, 0xCB, 0x0F));
			// wS is one eighth of the face height. It serves as the corner length, the outward
			// margin and, divided by 8, the stroke width, with a floor of 2. For example, a height
			// of 320 gives wS 40 and stroke 5, while a height of 160 gives wS 20 and stroke 2.
			int wS = (facerect.bound.bottom - facerect.bound.top) / 8;
			if (wS / 8 >= 2) {
				facePainter.setStrokeWidth(wS / 8);
			} else {
				facePainter.setStrokeWidth(2);
			}
			// facerectT is a copy of facerect.bound, so the mirroring below leaves the caller's
			// FaceRect unchanged.
			Rect facerectT = new Rect(facerect.bound);
			if (mfront) {
				int rectT = facerectT.top;
				// Mirrors the rectangle vertically within previewW and swaps top and bottom so top
				// stays above bottom. With previewW 640, top 100 and bottom 300 become top 340 and
				// bottom 540.
				facerectT.top = previewW - facerectT.bottom;
				facerectT.bottom = previewW - rectT;
			}
			// This branch draws the rectangle with the ratio scaling but without the wS margin.
			if (whole) {
				facePainter.setStyle(Paint.Style.STROKE);
				shotcanvas.drawRect(facerectT.left * ratioW, facerectT.top * ratioH, facerectT.right * ratioW, facerectT.bottom * ratioH, facePainter);
			} else {
				// The rectangle is pushed out by wS on each side. Each corner then gets two
				// wS-long strokes pointing back along its edges.
				float cL = facerectT.left * ratioW - wS;
				float cR = facerectT.right * ratioW + wS;
				float cT = facerectT.top * ratioH - wS;
				float cB = facerectT.bottom * ratioH + wS;
				shotcanvas.drawLine(cL, cB, cL, cB - wS, facePainter);
				shotcanvas.drawLine(cL, cB, cL + wS, cB, facePainter);
				shotcanvas.drawLine(cR, cB, cR, cB - wS, facePainter);
				shotcanvas.drawLine(cR, cB, cR - wS, cB, facePainter);
				shotcanvas.drawLine(cL, cT, cL, cT + wS, facePainter);
				shotcanvas.drawLine(cL, cT, cL + wS, cT, facePainter);
				shotcanvas.drawLine(cR, cT, cR, cT + wS, facePainter);
				shotcanvas.drawLine(cR, cT, cR - wS, cT, facePainter);
			}
		}
	}

	/**
	 * 判断文件是否存在。
	 */
	public static boolean isFileExist(String fileName) {
		File file = new File(SDKConfig.PICPATH + fileName);
		file.isFile();
		return file.exists();
	}

	public static void savenv21topic(byte[] data, int quality, int rotated, String pathofdrawpad) {

		// An empty name tests the PICPATH folder itself, so the folder is created before any file
		// is written into it.
		if (!FacesFeatureUtils.isFileExist("")) {
			try {
				FacesFeatureUtils.createSDDir("");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// The frame is always read as 640x480 and first compressed at quality 100. The caller's
		// quality affects only the final file.
		YuvImage image = new YuvImage(data, ImageFormat.NV21, 640, 480, null);
		ByteArrayOutputStream ostream = new ByteArrayOutputStream();
		image.compressToJpeg(new Rect(0, 0, 640, 480), 100, ostream);
		Bitmap drawpadtopic = BitmapFactory.decodeByteArray(ostream.toByteArray(), 0, ostream.toByteArray().length);
		Bitmap bitmaprotated = SuperIDUtils.rotateImage(rotated, drawpadtopic);
		try {
			ostream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String pathParent = SDKConfig.PICPATH;
		File file = new File(pathParent + pathofdrawpad);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// If the file can't be opened, nothing is written and the method returns.
			return;
		}
		if (null != bitmaprotated) {
			bitmaprotated.compress(Bitmap.CompressFormat.JPEG, quality, fos);
			try {
				fos.flush();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
