/*
 * Draws a circular progress ring: a full base circle in the stroke color, then an arc in the
 * progress color that sweeps clockwise from 12 o'clock by the share of progress in max. The
 * constructor reads the colors, text size, stroke width and a style mode from the RoundProgressBar
 * attributes. STYLE_TEXT adds a centered percentage label, and STYLE_FILL turns the ring into a
 * filled disc and a pie wedge. Callers must set max before progress, because setProgress clamps
 * against the current max, which starts at 0.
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

public class RoundProgressBarForStoke extends View {

    private static final int STYLE_PLAIN = 0;
    private static final int STYLE_TEXT = 1;
    private static final int STYLE_FILL = 2;

    private int max;
    private int progress;
    /**
     * In Canvas angles -90 degrees points straight up, so the arc starts at 12 o'clock.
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

    public RoundProgressBarForStoke(Context context) {
        this(context, null);
    }

    public RoundProgressBarForStoke(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();

        // Indices 0 to 5 follow the RoundProgressBar styleable in order: stroke color, progress
        // color, text color, text size, stroke width, style.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        strokeColor = typedArray.getColor(0, getResources().getColor(R.color.stoke_gray));
        progressColor = typedArray.getColor(1, getResources().getColor(R.color.stoke_gray));
        textColor = typedArray.getColor(2, Color.GRAY);
        textSize = typedArray.getDimension(3, getResources().getDimensionPixelSize(R.dimen.round_progress_text_size));
        // Moves the baseline down by 40% of the text size, so the digits sit roughly centered on
        // the circle's center.
        textOffset = (int)(textSize *.4f);

        strokeWidth = typedArray.getDimension(4, getResources().getDimensionPixelSize(R.dimen.round_progress_border_width));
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

    /**
     * Clamps into 0..max: with max 100, -5 becomes 0 and 150 becomes 100. postInvalidate lets this
     * be called from threads other than the UI thread.
     */
    public synchronized void setProgress(int progress) {
        progress = Math.max(0, progress);
        this.progress = Math.min(max, progress);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radius = (int) (getWidth() *.5f);
        // Insets the circle by half the stroke, so the outer edge of the stroke meets the view
        // edge: width 100 and stroke 10 give radius 50 and border 45. Only the width is read, so
        // the view is treated as square.
        int border = (int) (radius - halfStrokeWidth);

        paint.setColor(strokeColor);
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(radius, radius, border, paint);

        // For example, progress 30 of max 120 gives 25.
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
            // The sweep is that percent of 360, so 25 gives 90 degrees, from the top to 3 o'clock.
            // useCenter is true only in fill mode, which draws a wedge instead of an open arc.
            canvas.drawArc(oval, startAngle, (int)((float)(percent * 360) / 100f), filled, paint);
        }
    }
}
