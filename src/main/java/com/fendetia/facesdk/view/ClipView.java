/*
 * onDraw works out the frame from the view's current size on every draw and paints four dimming
 * rectangles around the square plus a stroked outline on it. Nothing is kept between draws.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over the picture on the clip screen: the square the clip screen cuts out
 * (side 3/5 of the height, centred across, 1/5 of the height from the top) is framed in white and
 * the rest dimmed.
 */
public class ClipView extends View {
	private final Paint mShade = new Paint();
	private final Paint mBorder = new Paint();

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 0xaa alpha makes the shade about two-thirds opaque black.
		mShade.setColor(0xaa000000);
		mBorder.setColor(Color.WHITE);
		mBorder.setStyle(Paint.Style.STROKE);
		// A 2 dp stroke converted to pixels with the display density, so the line has the same
		// physical thickness on any screen.
		mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// Example: a 1920x1080 view gives side 648, left (1920-648)/2 = 636 and top 216.
		int side = h * 3 / 5;
		int left = (w - side) / 2;
		int top = h / 5;
		// The four shade rectangles cover the areas above, below, left and right of the square
		// without overlapping, so the dimming is even.
		canvas.drawRect(0, 0, w, top, mShade);
		canvas.drawRect(0, top + side, w, h, mShade);
		canvas.drawRect(0, top, left, top + side, mShade);
		canvas.drawRect(left + side, top, w, top + side, mShade);
		canvas.drawRect(left, top, left + side, top + side, mBorder);
	}
}
