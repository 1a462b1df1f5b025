/*
 * Draws a circular progress ring: a base circle, then an arc in the progress color that sweeps
 * clockwise from 12 o'clock by the share of progress in max. By default the base circle is
 * transparent, the arc uses the base color resource and the stroke is 1 px, so without attributes
 * only the progress arc shows. STYLE_TEXT adds a centered percentage label, and STYLE_FILL fills
 * the disc and draws a pie wedge. Call setMax before setProgress, since max starts at 0 and
 * progress is clamped to it.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.drarelor.android.R;

public class RoundProgressBarOfBaseColor extends View {

    private static final int STYLE_PLAIN = 0;
    private static final int STYLE_TEXT = 1;
    private static final int STYLE_FILL = 2;

    private int max;
    private int progress;
    /**
     * -90 degrees in Canvas angles is 12 o'clock.
     */
    private int startAngle = -90;
    private Paint paint;
    private int strokeColor;
    private int progressColor;
    private int textColor;
    private float textSize;
    private int textOffset;

    private float strokeWidth;
    private float halfStrokeWidth;

    private int textStyle;

    private boolean filled;

    private Paint.Style paintStyle;

    public RoundProgressBarOfBaseColor(Context context) {
        this(context, null);
    }

    public RoundProgressBarOfBaseColor(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();

        // Indices 0 to 5 are stroke color, progress color, text color, text size, stroke width and
        // style, in RoundProgressBar order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        strokeColor = typedArray.getColor(0, Color.TRANSPARENT);
        progressColor = typedArray.getColor(1, getResources().getColor(R.color.base));
        textColor = typedArray.getColor(2, Color.GRAY);
        textSize = typedArray.getDimension(3, getResources().getDimensionPixelSize(R.dimen.round_progress_text_size));
        // Lowers the baseline by 40% of the text size to center the digits vertically.
        textOffset = (int)(textSize *.4f);

        // The fallback is a raw 1 px, not a dimension resource, so it does not scale with density.
        strokeWidth = typedArray.getDimension(4, 1f);
        halfStrokeWidth = strokeWidth *.5f;

        textStyle = typedArray.getInteger(5, STYLE_PLAIN);

        filled = textStyle == STYLE_FILL;

        paintStyle = filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;

        typedArray.recycle();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        // Clamps into 0..max, e.g. 150 with max 100 becomes 100. postInvalidate allows calls from
        // threads other than the UI thread.
        progress = Math.max(0, progress);
        this.progress = Math.min(max, progress);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radius = (int) (getWidth() *.5f);
        // Half-stroke inset keeps the stroke inside the view: width 80 and stroke 4 give radius 40
        // and border 38. Only the width is used.
        int border = (int) (radius - halfStrokeWidth);

        paint.setColor(strokeColor);
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(radius, radius, border, paint);

        // Progress 50 of max 200 gives 25 percent.
        int percent = (int)((float)progress * 100f / (float)max);

        if (textStyle == STYLE_TEXT) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            float textWidth = paint.measureText(percent + "%") *.5f;
            canvas.drawText(percent + "%", radius - textWidth, radius + textOffset, paint);
        }

        if (progress > 0) {
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(progressColor);
            RectF oval = new RectF(radius - border, radius - border, radius + border, radius + border);
            paint.setStyle(paintStyle);
            // 25 percent sweeps 90 degrees. In fill mode useCenter draws a wedge.
            canvas.drawArc(oval, startAngle, (int)((float)(percent * 360) / 100f), filled, paint);
        }
    }
}
