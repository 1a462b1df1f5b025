/*
 * Draws a white sheet with transparent holes through which whatever lies behind the view shows.
 * The holes are a circle of 144dp radius at the center and the shapes of two tip images, one 48dp
 * from the top and one at the bottom edge, both centered horizontally.
 */
package com.fendetia.facesdk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

/***
 * 夜间模式下的方框空白部分
 */
@SuppressLint("DrawAllocation")
public class NightModeView extends View {

	/**
	 * Only the two-argument constructor decodes these. With the other constructors they stay null,
	 * and onDraw fails at getWidth.
	 */
	private Bitmap lightOnBitmap, secondBitmap;

	public NightModeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NightModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		lightOnBitmap = BitmapFactory.decodeResource(context.getResources(),
				MResource.getIdByName(context, "drawable",
						"superid_common_tips_nightmode_lighton_img"));
		secondBitmap = BitmapFactory.decodeResource(context.getResources(),
				MResource.getIdByName(context, "drawable",
						"superid_common_tips_nightmode_jack_img"));
	}

	public NightModeView(Context context) {
		super(context);

	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);
		int w = getWidth();
		int h = getHeight();
		// A new offscreen bitmap the size of the view is built on every draw. This needs a
		// laid-out view, since createBitmap rejects a zero width or height.
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(bmp); // 新建一个canvas 画笔
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		cv.drawRect(0, 0, w, h, paint);
		paint.setColor(Color.CYAN); // 蒙板颜色
		// XOR gives alpha Sa + Da - 2·Sa·Da. An opaque cyan pixel over opaque white gives 1 + 1 -
		// 2 = 0, so the circle and the opaque image pixels turn transparent and the cyan never
		// shows.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));// 取两层图像并集-重叠部分除去

		cv.drawCircle(w / 2, h / 2, SuperIDUtils.dipToPixels(getContext(), 144.0F), paint);
		cv.drawBitmap(lightOnBitmap, w / 2 - lightOnBitmap.getWidth() / 2,
				SuperIDUtils.dipToPixels(getContext(), 48.0F), paint);
		cv.drawBitmap(secondBitmap, w / 2 - secondBitmap.getWidth() / 2, h
				- secondBitmap.getHeight(), paint);
		// Only the composited bitmap reaches the view's canvas. It is drawn with a default paint,
		// so the holes stay transparent over whatever lies behind.
		canvas.drawBitmap(bmp, 0, 0, new Paint());
	}
}
