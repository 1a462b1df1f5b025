/*
 * Image helpers for the face pipeline. They convert ARGB bitmaps and NV21 frames to grayscale or
 * RGBA bitmaps, rotate points, rectangles and ALPHA_8 bitmaps by a quarter turn, and draw a
 * detected FaceRect on a Canvas. Several conversions run in the face native libraries, which the
 * static block loads from the library path or, if that fails, from SoDownloadManager.mFilePath.
 * The rotation and drawing helpers change the objects they are given in place.
 */
package com.selvito.androidapi.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.fendetia.facesdk.soloader.SoDownloadManager;

import java.io.ByteArrayOutputStream;

public class Utils {
    static {
        try {
            System.loadLibrary("facesdk");
            System.loadLibrary("face-jni");
        } catch (UnsatisfiedLinkError e) {
            System.load(SoDownloadManager.mFilePath + "/libfacesdk.so");
            System.load(SoDownloadManager.mFilePath + "/libface-jni.so");
        }
    }

    private static native boolean doARGB2Gray(Bitmap rgbImage, Bitmap dst);

    public static Bitmap ARGB2Gray(Bitmap rgbImage) {
        // Only ARGB_8888 input is converted; any other config, or a native failure, returns null.
        if(rgbImage.getConfig() != Bitmap.Config.ARGB_8888)
            return null;

        // The destination is an ALPHA_8 bitmap of the same size, holding one byte per pixel for
        // the gray value.
        Bitmap grayImge = Bitmap.createBitmap(rgbImage.getWidth(), rgbImage.getHeight(), Bitmap.Config.ALPHA_8);
        if(doARGB2Gray(rgbImage, grayImge) == true)
            return grayImge;
        else
            return null;
    }

    public static native void NV21ToGrayBitmap(byte[] nv21, Bitmap dst);

    public static Bitmap NV21ToRGBABitmap(byte[] nv21, int width, int height){

        // Converts by compressing the whole frame to an in-memory JPEG at quality 100 and decoding
        // it back, so the result passes through one lossy JPEG round trip.
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), 100, stream);
        byte[] rawImage = stream.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length);

        return bitmap;
    }

    public static native void RotateBitmapAlpha8(Bitmap src, Bitmap dst);

    /**
     * In image coordinates, maps (x, y) to (height - y, x), a quarter turn clockwise. Example:
     * with height 480, (100, 50) becomes (430, 100). The point passed in is modified and returned.
     */
    public static Point RotateDeg90(Point point, int width, int height) {
        int tmp = point.x;
        point.x = height - point.y;
        point.y = tmp;
        return  point;
    }

    /**
     * Applies the same mapping to the corners: the new left is height minus the old bottom, and
     * the new top is the old left. Example: with height 480, rect (10,20,110,220) becomes
     * (260,10,460,110).
     */
    public static Rect RotateDeg90(Rect rect, int width, int height) {
        int tmp = rect.left;

        rect.left = height - rect.bottom;
        rect.bottom = rect.right;
        rect.right = height - rect.top;
        rect.top = tmp;

        return  rect;
    }

    public static void drawFaceRect(Canvas canvas, FaceRect info, int height, int width, boolean verticalInver, boolean mirror) {
        if(canvas != null){
            Paint paint = new Paint();
            paint.setColor(Color.rgb(0xff, 0xcb, 0x0f));
            int left, right, top, bottom, length, divide = 8;
            // The bracket length is one eighth of the face height, and the stroke is one eighth of
            // that length but at least 2. Example: a height of 320 gives length 40 and stroke 5.
            length = (info.bound.bottom - info.bound.top) / divide;
            if(length / divide >= 2) {
                paint.setStrokeWidth(length / divide);
            } else {
                paint.setStrokeWidth(2);
            }

            // boundTmp is the same Rect as info.bound, so the vertical flip changes the FaceRect
            // itself, and a second call flips it back.
            Rect boundTmp =  info.bound;
            if(verticalInver){
                int tmpTop = boundTmp.top;
                boundTmp.top = height - boundTmp.bottom;
                boundTmp.bottom = height - tmpTop;
            }

            // With mirror set, the whole box is outlined. Otherwise each corner is pushed outward
            // by length on every side before its brackets are drawn.
            if(mirror) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(boundTmp, paint);
            } else {
                // corner brackets only
                left = boundTmp.left - length; top = boundTmp.top - length; right = boundTmp.right + length; bottom = boundTmp.bottom + length;
                canvas.drawLine(left, bottom, left, bottom - length, paint);
                canvas.drawLine(left, bottom, left + length, bottom, paint);
                canvas.drawLine(right, bottom, right, bottom - length, paint);
                canvas.drawLine(right, bottom, right - length, bottom, paint);
                canvas.drawLine(left, top, left, top + length, paint);
                canvas.drawLine(left, top, left + length, top, paint);
                canvas.drawLine(right, top, right, top + length, paint);
                canvas.drawLine(right, top, right - length, top, paint);
            }

            if (info.point != null) {
                for(Point point: info.point){
                    if(verticalInver) {
                        // Each landmark is flipped in place as well, so info.point is changed too.
                        point.y = height - point.y;
                    }
                    canvas.drawPoint(point.x, point.y, paint);
                }
            }
        }
    }
}
