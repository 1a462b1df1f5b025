/*
 * Draws a circular progress indicator as a background circle plus an arc that sweeps clockwise
 * from the top by progress as a share of max. Style 0 draws a ring, style 1 adds the percentage in
 * the middle, and style 2 fills both circle and arc as a pie. setProgress clamps the value and
 * redraws through postInvalidate, so it may be called off the UI thread.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.drarelor.android.R;

public class RoundProgressBar extends View {
    private static final int STYLE_STROKE = 0;
    private static final int STYLE_TEXT = 1;
    private static final int STYLE_FILL = 2;
    private int max;
    private int progress;
    private int startAngle = -90;

    private Paint paint;
    private int circleColor, progressColor, textColor, textOffset;
    private float textSize, borderWidth, halfBorderWidth;
    private int style;
    private boolean filled;
    private Paint.Style paintStyle;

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
     * Clamps to the range 0 to max. Because max starts at 0, setMax must come first or every value
     * is stored as 0; setMax itself neither re-clamps nor redraws.
     */
    public synchronized void setProgress(int progress) {
        progress = Math.max(0, progress);
        this.progress = Math.min(this.max, progress);
        postInvalidate();
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = typedArray.getColor(0,0x00000000);
        progressColor = typedArray.getColor(1,getResources().getColor(R.color.base));
        textColor = typedArray.getColor(2, -0x777778);
        textSize = typedArray.getDimension(3, getResources().getDimensionPixelSize(R.dimen.round_progress_text_size));
        // Shifts the text baseline down by 40% of the text size so the digits sit near the
        // vertical centre.
        textOffset = (int) (textSize * 0.4f);
        borderWidth = typedArray.getDimension(4, getResources().getDimensionPixelSize(R.dimen.round_progress_border_width));
        halfBorderWidth = borderWidth * 0.5f;
        style = typedArray.getInteger(5, 0);
        filled = (style == STYLE_FILL);
        paintStyle = filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE;
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre comes from the width alone and is used for both axes. With width 200 and
        // border 10, center is 100 and radius 95, so the centred stroke just reaches the edge.
        int center = (int) (getWidth() * 0.5f);
        int radius = (int) (center - halfBorderWidth);
        paint.setColor(circleColor);
        paint.setStyle(paintStyle);
        paint.setStrokeWidth(borderWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);
        // For example, progress 30 of max 120 gives 25, and the arc sweeps 360*25/100 = 90 degrees
        // from -90 (the top) to the right. The integer sweep truncates, so 33 gives 118 degrees.
        int percent = (int) (progress * 100.0f / max);
        float textWidth = 0;
        if (style == STYLE_TEXT) {
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            textWidth = paint.measureText(percent + "%") * 0.5f;
            canvas.drawText(percent + "%", center - textWidth, textOffset + center, paint);
        }
        if (progress > 0) {
            // This restores the border width that the text branch set to 0; with filled true,
            // drawArc closes through the centre as a pie slice.
            paint.setStrokeWidth(borderWidth);
            paint.setColor(progressColor);
            RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
            paint.setStyle(paintStyle);
            canvas.drawArc(oval, startAngle, 360 * percent / 100, filled, paint);
        }
    }
}
