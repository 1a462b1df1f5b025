package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame laid over the picture on the clip screen: the area outside the centre square is
 * dimmed and the square gets a white border.
 */
public class ClipView extends View {
	private final Paint mShade = new Paint();
	private final Paint mBorder = new Paint();

	public ClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mShade.setColor(0xaa000000);
		mBorder.setColor(Color.WHITE);
		mBorder.setStyle(Paint.Style.STROKE);
		mBorder.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		int side = Math.min(w, h);
		int left = (w - side) / 2;
		int top = (h - side) / 2;
		canvas.drawRect(0, 0, w, top, mShade);
		canvas.drawRect(0, top + side, w, h, mShade);
		canvas.drawRect(0, top, left, top + side, mShade);
		canvas.drawRect(left + side, top, w, top + side, mShade);
		canvas.drawRect(left, top, left + side, top + side, mBorder);
	}
}
