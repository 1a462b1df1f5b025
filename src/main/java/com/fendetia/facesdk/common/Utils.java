/*
 * Native image helpers plus geometry and drawing for face boxes. Loading the class loads the two
 * native libraries, falling back to files in the SoDownloadManager directory. Gray conversion runs
 * in native code, the two rotation helpers change their argument in place, and drawFaceRect scales
 * a face box onto a surface and draws it as an outline or as four corner brackets.
 */
package com.fendetia.facesdk.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import com.fendetia.facesdk.soloader.SoDownloadManager;
import com.selvito.androidapi.face.FaceRect;

public class Utils {
	static {
		try {
			System.loadLibrary("facesdk");
			System.loadLibrary("face-jni");
		}catch (UnsatisfiedLinkError e){
			// If these loads fail too, the error leaves the class initializer and Utils cannot be
			// used.
			System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
			System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
		}
      
    } 
    
	/**
	 * JNI function to convert NV21 data into a gray bitmap
	 * 
	 * @param NV21Data NV21 formatted image data
	 * @param buffer destination bitmap
	 */
	public static native void NV21ToGrayBitmap(byte[] NV21Data, Bitmap buffer);
	
	/**
	 * Returns a new ALPHA_8 bitmap of the same size, or null when the source is not ARGB_8888 or
	 * the native call returns false.
	 */
	public static Bitmap ARGB2Gray(Bitmap src) {
		Bitmap gray = null;
		if (src.getConfig() == Bitmap.Config.ARGB_8888) {
			gray = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ALPHA_8);
			if (!doARGB2Gray(src, gray))
				return null;
		}
		return gray;
	}

	private static native boolean doARGB2Gray(Bitmap src, Bitmap gray);

	
	public static native void RotateBitmapAlpha8(Bitmap src, Bitmap dst);

	/**
	 * Rotates the given rect in place and returns it. With img_height 640, (left 10, top 20, right
	 * 110, bottom 220) becomes (420, 10, 620, 110), so a 100 by 200 box turns into 200 by 100.
	 */
	public static Rect RotateDeg90(Rect rect, int img_width, int img_height) {
		Rect r = rect;
		
		int l = r.left;
		int b = r.bottom;
		r.left = img_height - b;
		r.bottom = r.right;
		r.right = img_height - r.top;
		r.top = l;
		
		return r;
	}
	
	/**
	 * Works in place like the rect version: with img_height 640, point (30, 50) becomes (590, 30).
	 */
	public static Point RotateDeg90(Point point, int img_width, int img_height) {
		Point p = point;
		
		int l = p.x;
		p.x = img_height - p.y;
		p.y = l;
		
		return p;
	}

	public static void drawFaceRect(SurfaceHolder holder, 
	                                Canvas canvas, 
	                                FaceRect faceRect, 
	                                int srcWidth,
	                                int srcHeight,
	                                final boolean mirror,
	                                final boolean edge,
	                                int strokeColor) {
		if (canvas != null) {
			int surfaceHeight = holder.getSurfaceFrame().height();
			int surfaceWidth = holder.getSurfaceFrame().width();
			// Box coordinates are scaled from a space 480 wide and 640 high to the surface size;
			// on a 960 by 1280 surface both factors are 2.
			final float sh = (float)surfaceHeight / 640;
			final float sw = (float)surfaceWidth / 480;
			final Paint pen = new Paint();
			pen.setColor(strokeColor);
			// w is one eighth of the box height and is the bracket length; the pen width is w/8
			// but at least 2, so height 160 gives stroke 2 and height 320 gives stroke 5.
			int w = (faceRect.bound.bottom - faceRect.bound.top)/8;
			if (w/8 >= 2) {
				pen.setStrokeWidth(w/8);
			} else {
				pen.setStrokeWidth(2);
			}
			
			Rect r = faceRect.bound;
			// Mirroring flips top and bottom about srcWidth and writes into faceRect.bound itself:
			// with srcWidth 480, top 100 and bottom 200 become 280 and 380.
			if (mirror) {
				int t = r.top;
				r.top = srcWidth - r.bottom;
				r.bottom = srcWidth - t;
			}
			if (edge) {
				pen.setStyle(Paint.Style.STROKE);
				canvas.drawRect(r.left*sw, r.top*sh, r.right*sw, r.bottom*sh, pen);
			} else {
				// Brackets sit w outside the box on every side, with two strokes of length w per
				// corner.
				final int left = r.left - w;
				final int right = r.right + w;
				final int top = r.top - w;
				final int bottom = r.bottom + w;
				
				//bottom left
				canvas.drawLine(left*sw,
							    bottom*sh,
			        	        left*sw,
			            	    (bottom - w)*sh, 
			                	pen);
				canvas.drawLine(left*sw,
						    	bottom*sh,
						    	(left + w)*sw, 
						    	bottom*sh, 
						    	pen);				
				//bottom right
				canvas.drawLine(right*sw,
							    bottom*sh,
			        	        right*sw,
			            	    (bottom - w)*sh, 
			                	pen);
				canvas.drawLine(right*sw,
						    	bottom*sh,
						    	(right - w)*sw, 
						    	bottom*sh, 
						    	pen);
				//top left
				canvas.drawLine(left*sw,
							    top*sh,
			        	        left*sw,
			            	    (top + w)*sh, 
			                	pen);
				canvas.drawLine(left*sw,
						    	top*sh,
						    	(left + w)*sw, 
						    	top*sh, 
						    	pen);
				//top right
				canvas.drawLine(right*sw,
							    top*sh,
			        	        right*sw,
			            	    (top + w)*sh, 
			                	pen);
				canvas.drawLine(right*sw,
						    	top*sh,
						    	(right - w)*sw, 
						    	top*sh, 
						    	pen);
			}
		}
	}
}
