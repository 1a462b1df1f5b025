/*
 * A rounded horizontal progress bar drawn from a percent between 0 and 1 and two colours. It moves
 * to a new percent directly, or through a lazily created SmoothHandler that holds the bar by weak
 * reference. onDraw draws a pill-shaped background, then a fill whose width is the width times
 * percent. With flat false the fill is a rounded shape; with flat true it is a round left cap, a
 * straight middle and a round right cap. A colour of 0 means that layer is not drawn.
 */
package com.drarelor.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarelor.android.R;

import cn.smooth.handler.SmoothHandler;
import cn.smooth.handler.SmoothTarget;

import java.lang.ref.WeakReference;

public class MagicProgressBar extends View implements SmoothTarget{
	private float percent;
	private int fillColor;
	private int backgroundColor;
	private boolean flat;
	private Paint fillPaint;
	private Paint backgroundPaint;
	private final RectF rect = new RectF();
	private SmoothHandler smoothHandler;

	public MagicProgressBar(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public MagicProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}

	@TargetApi(21)
	public MagicProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// If constructed from code without attributes, the styled attributes are skipped and only
		// the paints are created. onDraw then draws nothing until a color is set, because both
		// colors are 0.
		if (context != null && attrs != null) {
		TypedArray a = null;
		try {
			a = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressBar);
			percent = a.getFloat(0, 0f);
			fillColor = a.getColor(1, 0);
			backgroundColor = a.getColor(2, 0);
			flat = a.getBoolean(3, false);
		} finally {
			if (a != null) {
				a.recycle();
			}
		}
		}

		fillPaint = new Paint();
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);

		backgroundPaint = new Paint();
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setAntiAlias(true);
	}

	public void setFillColor(int color) {
		// Skipping an unchanged colour avoids a needless redraw.
		if (fillColor == color) {
			return;
		}
		fillColor = color;
		fillPaint.setColor(fillColor);
		invalidate();
	}

	@Override
	public void setBackgroundColor(int color) {
		if (backgroundColor == color) {
			return;
		}
		backgroundColor = color;
		backgroundPaint.setColor(backgroundColor);
		invalidate();
	}

	public int getFillColor() {
		return fillColor;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	@Override
	public float getPercent() {
		return percent;
	}

	/**
	 * 绘制的大小(当前进度)
	 */
	@Override
	public void setPercent(float percent) {
		// Clamped, e.g. 1.4 becomes 1 and -0.2 becomes 0. The handler is synced before the
		// equality check, so it learns the value even when no redraw follows.
		percent = Math.max(0, Math.min(1, percent));
		if (smoothHandler != null) {
			smoothHandler.syncPercent(percent);
		}
		if (this.percent == percent) {
			return;
		}
		this.percent = percent;
		invalidate();
	}

	@Override
	public void setSmoothPercent(float percent) {
		getSmoothHandler().startSmooth(percent);
	}	

	@Override
	public void setSmoothPercent(float percent, long duration) {
		getSmoothHandler().startSmooth( percent, duration);
	}

	private SmoothHandler getSmoothHandler() {
		if (smoothHandler == null) {
			smoothHandler = new SmoothHandler(new WeakReference<SmoothTarget>(this));
		}
		return smoothHandler;
	}

	public void setFlat(boolean flat) {
		if (this.flat == flat) {
			return;
		}
		this.flat = flat;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float percent =  this.percent;
		canvas.save();

		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		// 进度宽度
		float progressWidth = width * percent;
		// Half the height is the corner radius, so the ends of the bar are semicircles.
		float minimumDistance = height / 2f;

		// 背景
		rect.left = 0;
		rect.top = 0;
		rect.right = width;
		rect.bottom = height;
			if (backgroundColor != 0) {
				canvas.drawRoundRect(rect, minimumDistance, minimumDistance, backgroundPaint);
			}

		try {
			// Written as !(progressWidth > 0) so a NaN percent, which passes through the clamp,
			// also draws no fill.
			if (fillColor == 0 || !(progressWidth > 0)) {
				return;
			}

			if (progressWidth == width) {
				rect.right = progressWidth;
				// 绘制一个完整的进度条
				canvas.drawRoundRect(rect, minimumDistance, minimumDistance, fillPaint);
				return;
			}

			if (!flat) {
				// A fill no wider than one end is drawn as the left part of a pill clipped to the
				// fill width, e.g. height 20 and fill 12 draw a 0..20 pill clipped to 0..12.
				if (progressWidth <= minimumDistance * 2) {
					rect.right = progressWidth;
					canvas.clipRect(rect);
					rect.right = minimumDistance * 2;
					canvas.drawRoundRect(rect, minimumDistance, minimumDistance, fillPaint);
				} else {
					rect.right = progressWidth;
					canvas.drawRoundRect(rect, minimumDistance, minimumDistance, fillPaint);
				}
				return;
			}

			// 是扁平样式
			canvas.save();
			// 绘制圆弧
			rect.right = progressWidth > minimumDistance?minimumDistance:progressWidth;
			canvas.clipRect(rect);
			rect.right = minimumDistance * 2;
			canvas.drawRoundRect(rect, minimumDistance, minimumDistance, fillPaint);
			// Undoes only the left cap's clip, so the middle and the right cap are not limited to
			// the cap's width.
			canvas.restore();

			if (progressWidth <= minimumDistance) {
				return;
			}

			// 绘制直线
			// 最右侧
			float right = width - minimumDistance;
			// The middle stops one radius short of the right edge, e.g. width 100 and height 20
			// allow at most 10..90.
			right = progressWidth > right?right:progressWidth;

			rect.left = minimumDistance;
			rect.right = right;
			canvas.drawRect(rect, fillPaint);

			if (progressWidth <= right) {
				return;
			}

			// 绘制右侧半圆弧
			rect.left = right - minimumDistance;
			// The oval spans width-2r..width, and the arc draws its right half. Clipping to the
			// fill width shows only part of that half, e.g. a fill of 95 out of 100 shows 90..95
			// of the cap.
			rect.right = progressWidth;
			canvas.clipRect(rect);
			rect.right = width;
			canvas.drawArc(rect, -90, 180, true, fillPaint);
		} finally {
			// Runs on every early return as well, matching the save at the start of drawing.
			canvas.restore();
		}
	}
}
