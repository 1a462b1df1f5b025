/*
 * An ImageSpan that draws an avatar inline with danmaku text, either by painting its drawable
 * directly or by filling a circle with the drawable's pixels through a BitmapShader. getSize and
 * draw both fetch the drawable through getCachedDrawable, which holds it only weakly and asks
 * ImageSpan.getDrawable again once it has been collected. In circle mode draw converts the
 * drawable with toBitmap and recomputes the radius from the bitmap height on every call. toCircle
 * is a standalone static helper that crops a bitmap to a rounded square with transparent
 * surroundings.
 */
package com.drarelor.android.part.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class AvatarImageSpan extends ImageSpan {
    public AvatarImageSpan(Drawable d) {
        super(d);
    }

    /**
     * When true, draw paints the drawable as it is; when false the drawable is turned into a
     * bitmap and painted as a shader-filled circle.
     */
    boolean drawDirect;

    public AvatarImageSpan(Context context, Bitmap b, boolean drawDirect) {
        super(context, b);
        this.drawDirect = drawDirect;
    }

    /**
     * Weak, so the drawable can be collected between draws; getCachedDrawable rebuilds it from
     * getDrawable when the reference is empty.
     */
    private WeakReference<Drawable> drawableRef;
    private BitmapShader avatarShader;
    private Matrix matrix = new Matrix();
    private float circleRadius = MyDanmuView.AVATAR_MARGIN;
    /**
     * Starts at AVATAR_MARGIN but is overwritten with half the bitmap height on every circular
     * draw.
     */
    private float radius = MyDanmuView.AVATAR_MARGIN;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width comes from bounds.right, so a drawable whose bounds start at 0 reports its
        // full width. Copying the paint's own metrics into fm keeps the line height set by the
        // text rather than by the image.
        Drawable drawable = getCachedDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return rect.right;
    }


    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        if (drawDirect) {
            paint.setAntiAlias(true);
            b.draw(canvas);
            canvas.restore();
        } else {
            Bitmap bitmap = toBitmap(b);
            if (bitmap != null) {
                // A new shader is built on each draw because the bitmap can change when the weakly
                // held drawable is recreated.
                avatarShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // Integer division, so a 41 px tall bitmap gives a radius of 20; the circle is
                // centred at (radius, radius) and covers the top-left square of the bitmap.
                radius = bitmap.getHeight() / 2;

                // The shader is set on the paint that was passed in, which is the paint used for
                // the surrounding text.
                paint.setShader(avatarShader);
                paint.setAntiAlias(true);
                canvas.drawCircle(radius, radius, radius, paint);
                canvas.restore();
            }
        }


    }


    /**
     * Returns the cached drawable while the weak reference still holds it, otherwise fetches a
     * fresh one and caches that.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = drawableRef;
        Drawable d = null;

        if (wr != null) {
            d = wr.get();
        }

        if (d == null) {
            d = this.getDrawable();
            drawableRef = new WeakReference<>(d);
        }

        return d;
    }


    private Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable hands back its own bitmap, so nothing new is allocated in that
            // case.
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Other drawables are rendered at their intrinsic size into an RGB_565 bitmap, which
            // has no alpha channel. As a side effect the drawable's bounds are reset to that size.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * The output has the full size of the input. Only a square of side min(width, height) is kept,
     * and everything outside it stays transparent.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();


        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int top = 0;
        int left = 0;

        // For a 100x150 bitmap the square runs from top 50 to 150 at left 0, so the bottom square
        // is kept. For 150x100 it runs from left 50, so the right square is kept.
        if (width <= height) {
            left = 0;
            top = height - width;
            height = width;
        } else {
            left = width - height;
            top = 0;
            width = height;
        }

        Rect rect = new Rect(left, top, left + width, top + height);

        RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);


        // For a 100 px square this is sqrt(20000) / 2 = 70 after truncation, which is used as both
        // corner radii.
        int roundPix = (int) (Math.sqrt(width * width * 2.0) / 2.0);


        canvas.drawRoundRect(rectF, roundPix, roundPix, paint);

        // SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, so everything
        // outside it stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // The same rect is used as source and destination, so the crop keeps its position inside
        // the output bitmap.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
