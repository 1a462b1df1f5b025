/*
 * Draws a bitmap as an anti-aliased circle whose diameter is the bitmap's width, optionally with a
 * dark offset shadow and a badge icon in the lower-right corner. The bitmap is painted through a
 * clamped BitmapShader held in the shared paint, so alpha and color filter changes reach the
 * avatar circle only, not the shadow or badge. All geometry comes from the bitmap's own size, not
 * from the bounds set on the drawable.
 */
package com.drarelor.android.part.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.drarelor.android.R;

public class BadgedCircleDrawable extends Drawable {
    private Paint paint;
    private Bitmap avatarBitmap;
    private boolean showBadge;
    private Bitmap badgeBitmap;
    /**
     * Black with alpha 0xb2 (178 of 255), used only for the shadow circle.
     */
    private static final int SHADOW_COLOR = 0xb2000000;
    private static final int SHADOW_OFFSET = 4;

    public BadgedCircleDrawable(Bitmap bitmap) {
        this.avatarBitmap = bitmap;
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(bitmapShader);
    }

    /**
     * The badge is decoded only when showBadge is true; if decoding yields null, draw falls back
     * to the plain circle.
     */
    public BadgedCircleDrawable(Context context, Bitmap bitmap, boolean showBadge) {
        this(bitmap);
        this.showBadge = showBadge;
        if (showBadge) {
            loadBadge(context);
        }
    }

    /**
     * Shrinks the resource to 80% with filtering, e.g. a 50x50 icon becomes 40x40.
     */
    private void loadBadge(Context context) {
        Bitmap badge = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_agree_already);
        if (badge != null) {
            Matrix matrix = new Matrix();
            float scaleFactor = 0.8f;
            matrix.postScale(scaleFactor, scaleFactor);
            this.badgeBitmap = Bitmap.createBitmap(badge, 0, 0, badge.getWidth(), badge.getHeight(), matrix, true);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        //在图片上加上一个采用式样绘制的 对号标记
        if (showBadge && badgeBitmap != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(SHADOW_COLOR);
            int halfOffset = SHADOW_OFFSET;
            // For a 100x100 avatar this shadow is centred at (54,54) with radius 54, one offset
            // wider than the avatar circle.
            canvas.drawCircle((getIntrinsicWidth() / 2) + halfOffset, (getIntrinsicHeight() / 2) + halfOffset, (getIntrinsicWidth() / 2) + SHADOW_OFFSET, paint);
            // Shifting the canvas by the same offset centres the avatar circle on the shadow,
            // which then shows as a 4px ring around it.
            canvas.translate(SHADOW_OFFSET, SHADOW_OFFSET);

            canvas.drawCircle(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2, getIntrinsicWidth() / 2, this.paint);
            Rect sr = new Rect(0, 0, badgeBitmap.getWidth(), badgeBitmap.getHeight());
            // The badge's bottom-right corner lands 8px past the avatar's intrinsic corner in the
            // shifted canvas; e.g. a 40x40 badge on a 100x100 avatar fills (68,68)-(108,108).
            Rect sd = new Rect(getIntrinsicWidth() - badgeBitmap.getWidth() + 8, getIntrinsicHeight() - badgeBitmap.getHeight() + 8, getIntrinsicWidth() + 8, getIntrinsicHeight() + 8);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            canvas.drawBitmap(badgeBitmap, sr, sd, paint);
            return;
        }
        // 画图
        canvas.drawCircle(getIntrinsicWidth() / 2, getIntrinsicHeight() / 2, getIntrinsicWidth() / 2, this.paint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Width also sets the circle's radius, so for a non-square bitmap the circle fits the
        // width, not the height.
        return avatarBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return avatarBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        //透明的
        return PixelFormat.TRANSLUCENT;
    }
}
