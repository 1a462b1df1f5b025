/*
 * Draws a ring progress indicator: a translucent track circle, then a progress circle stroked with
 * a SweepGradient, plus half-disc caps at the start and at the current position. The gradient runs
 * from startColor to a colour interpolated at percent, then switches to defaultColor for the rest.
 * Progress is set directly through setPercent, which clamps and redraws. It can also be animated
 * through a lazily built SmoothHandler that holds this view weakly and drives it through the
 * SmoothTarget methods. The colour setters keep the cached RGB deltas and gradient arrays in step,
 * so onDraw only writes the current colour and split position.
 */
package com.drarelor.android.kit.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import cn.smooth.handler.SmoothTarget;
import cn.smooth.handler.SmoothHandler;

import com.drarelor.android.R;

import java.lang.ref.WeakReference;

public class MagicProgressCircle extends View implements SmoothTarget {

    private SmoothHandler smoothHandler;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint startPaint;
    private Paint currentArcPaint;
    private Paint dotPaint;

    /**
     * Starts at -1 outside edit mode; any value of 0 or less draws the ring in defaultColor only.
     */
    private float percent;
    private int strokeWidth;
    private int trackWidth;

    private final RectF arcRect = new RectF();

    // end color of the fully completed arc
    private int endColor;

    // start color of the arc
    private int startColor;

    // current color that is painted at the front and changes depending
    // on current progress
    private int currentColor;

    // color that is used when arc is incomplete
    // and other secondary coloring cases
    private int defaultColor;

    private int trackColor;

    /**
     * RGB channels of startColor and per-channel differences end minus start, used by
     * computeCurrentColor; alpha is not included.
     */
    private int startRed;
    private int startGreen;
    private int startBlue;
    private int redDelta;
    private int greenDelta;
    private int blueDelta;

    /**
     * Reused gradient arrays: sweepPositions {0, p, p, 1} with sweepColors {start, current,
     * default, default} give a smooth blend up to p and a hard switch to default after it.
     */
    private float[] sweepPositions;
    private int[] sweepColors;
    private float[] twoStopPositions;
    private int[] endGradientColors;
    private int[] defaultGradientColors;

    public MagicProgressCircle(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @TargetApi(21)
    public MagicProgressCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        boolean isInEditMode = isInEditMode();
        // In the layout editor the ring shows 60%; at runtime it starts at -1, below the drawn
        // range.
        float defaultPercent = isInEditMode ? 0.6f : -1;
        // dp to px with rounding: at density 2.0, 18 * 2 + 0.5 = 36.5 truncates to 36 px, and 22
        // dp gives 44 px.
        int defaultStrokeWidth = (int) (18 * getResources()
                .getDisplayMetrics().density + 0.5f);
        int defaultTrackWidth = (int) (22 * getResources()
                .getDisplayMetrics().density + 0.5f);

        if (context != null && attrs != null) {
            TypedArray attributeArray = null;
            try {
                // Attributes are read by index into the MagicProgressCircle styleable; the finally
                // block recycles the array even when a read throws.
                attributeArray = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressCircle);

                // initialize from attributes
                percent = attributeArray.getFloat(
                        0, defaultPercent);

                strokeWidth = (int) attributeArray.getDimension(
                        1, defaultStrokeWidth);

                trackWidth = (int) attributeArray.getDimension(
                        2, defaultTrackWidth);

                startColor = attributeArray.getColor(
                        3,
                        getResources().getColor(R.color.mpc_start_color));

                endColor = attributeArray.getColor(
                        4,
                        getResources().getColor(R.color.mpc_end_color));

                defaultColor = attributeArray.getColor(
                        5,
                        getResources().getColor(R.color.mpc_default_color));
                trackColor = attributeArray.getColor(
                        5,
                        getResources().getColor(R.color.white_trans50));
            } finally {
                if (attributeArray != null) {
                    attributeArray.recycle();
                }
            }
        } else {
            // initialize defaults
            strokeWidth = defaultStrokeWidth;
            trackWidth = defaultTrackWidth;
            percent = defaultPercent;
            startColor = getResources().getColor(R.color.mpc_start_color);
            endColor = getResources().getColor(R.color.mpc_end_color);
            defaultColor = getResources().getColor(R.color.mpc_default_color);
            trackColor = getResources().getColor(R.color.white_trans50);
        }

        // initialize paints for drawing
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(trackWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(trackColor);
        // setAlpha overrides the alpha of trackColor, so the track is drawn at about half opacity
        // whatever colour is given.
        trackPaint.setAlpha(127);

        startPaint = new Paint();
        startPaint.setColor(startColor);
        startPaint.setAntiAlias(true);
        startPaint.setStyle(Paint.Style.FILL);

        currentArcPaint = new Paint();
        currentArcPaint.setAntiAlias(true);
        currentArcPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);

        updateColorDeltas();

        sweepColors = new int[] { startColor, currentColor,
                defaultColor, defaultColor };
        endGradientColors = new int[] { startColor, endColor };
        defaultGradientColors = new int[] { defaultColor, defaultColor };
        sweepPositions = new float[] { 0f, 0f, 0f, 1f };
        twoStopPositions = new float[] { 0f, 1f };
    }

    private void updateColorDeltas() {
        // extract the RGB components for easier animation later on
        int endRed = (endColor & 0xff0000) >> 16;
        int endGreen = (endColor & 0xff00) >> 8;
        int endBlue = endColor & 0xff;

        startRed = (startColor & 0xff0000) >> 16;
        startGreen = (startColor & 0xff00) >> 8;
        startBlue = startColor & 0xff;

        redDelta = endRed - startRed;
        greenDelta = endGreen - startGreen;
        blueDelta = endBlue - startBlue;
    }

    @Override
    public void setPercent(float percent) {
        // clamp to 0-1 range
        percent = Math.max(0, Math.min(1, percent));

        // The handler, if one exists, is told of every value, even one equal to the current
        // percent.
        if (smoothHandler != null) {
            smoothHandler.syncPercent(percent);
        }

        if (this.percent != percent) {
            this.percent = percent;
            invalidate();
        }
    }

    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().startSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long durationMs) {
        getSmoothHandler().startSmooth(percent, durationMs);
    }

    /**
     * Built on the first smooth call; the handler holds this view only through a WeakReference.
     */
    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothHandler(
                    new WeakReference<SmoothTarget>(this));
        }

        return smoothHandler;
    }

    @Override
    public float getPercent() {
        return percent;
    }

    /**
     * The start colour feeds four places: the deltas, sweep index 0, the start cap paint and the
     * full-ring gradient's first stop.
     */
    public void setStartColor(int startColor) {
        if (this.startColor != startColor) {
            this.startColor = startColor;
            updateColorDeltas();
            sweepColors[0] = startColor;
            startPaint.setColor(startColor);

            endGradientColors[0] = startColor;

            invalidate();
        }
    }

    public int getStartColor() {
        return startColor;
    }

    public void setEndColor(int endColor) {
        if (this.endColor != endColor) {
            this.endColor = endColor;
            updateColorDeltas();
            endGradientColors[1] = endColor;
            invalidate();
        }
    }

    public int getEndColor() {
        return endColor;
    }

    /**
     * The default colour fills both trailing sweep stops, and the whole ring when percent is 0 or
     * less; it does not affect the deltas.
     */
    public void setDefaultColor(int defaultColor) {
        if (this.defaultColor != defaultColor) {
            this.defaultColor = defaultColor;
            sweepColors[2] = defaultColor;
            sweepColors[3] = defaultColor;
            defaultGradientColors[0] = defaultColor;
            defaultGradientColors[1] = defaultColor;
            invalidate();
        }
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    /**
     * requestLayout rather than only invalidate, because onMeasure sizes arcRect from strokeWidth.
     */
    public void setStrokeWidth(int strokeWidth) {
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth;
            progressPaint.setStrokeWidth(strokeWidth);
            requestLayout();
        }
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    private void computeCurrentColor(float percent) {
        // Linear interpolation per channel, truncated: with startRed 32, redDelta 192 and percent
        // 0.5, red = 96 + 32 = 128; alpha is forced to 0xFF.
        int red = (int) (redDelta * percent + startRed);
        int green = (int) (greenDelta * percent + startGreen);
        int blue = (int) (blueDelta * percent + startBlue);
        currentColor = 0xFF000000 + (red << 16) + (green << 8) + blue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A strokeWidth-square box centred horizontally at the top edge: width 200 and stroke 36
        // give left 82, right 118, top 0, bottom 36; rotating the canvas about the centre moves it
        // around the ring.
        arcRect.left = getMeasuredWidth() / 2 - strokeWidth / 2;
        arcRect.top = 0;
        arcRect.right = getMeasuredWidth() / 2 + strokeWidth / 2;
        arcRect.bottom = strokeWidth;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int saveCount = canvas.save();
        int cx = getMeasuredWidth() / 2;
        int cy = getMeasuredHeight() / 2;
        int radius = getMeasuredWidth() / 2 - strokeWidth / 2;
        int trackradius = getMeasuredWidth() / 2 - trackWidth / 2;

        float percent = this.percent;

        // Values between 0.97 and 1 draw as 0.97; only exactly 1 selects the full start-to-end
        // gradient.
        if(percent > 0.97 && percent < 1) {
            percent = 0.97f;
        }

        // draw arc that represents current percent
        canvas.save();
        // -270 equals a 90° clockwise turn, moving the SweepGradient's zero angle from 3 o'clock
        // to 6 o'clock, so progress grows clockwise from the bottom.
        canvas.rotate(-270, cx, cy);

        int[] gradientColors;
        float[] gradientPositions;

        // Three cases: inside (0, 1) the split sweep, exactly 1 the start-to-end blend round the
        // full ring, and 0 or less, including the -1 default, plain defaultColor.
        if (percent < 1 && percent > 0) {
            // compute color of circle gradient end point
            computeCurrentColor(percent);
            // set the new end gradient color at index 1
            sweepColors[1] = currentColor;
            // set the gradient positions for the end color
            sweepPositions[1] = percent;
            sweepPositions[2] = percent;

            gradientColors = sweepColors;
            gradientPositions = sweepPositions;
        } else if (percent == 1) {
            gradientColors = endGradientColors;
            gradientPositions = twoStopPositions;
        } else {
            gradientColors = defaultGradientColors;
            gradientPositions = twoStopPositions;
        }

        Shader shader = new SweepGradient(getMeasuredWidth() / 2, getMeasuredHeight() / 2,
                gradientColors, gradientPositions);
        progressPaint.setShader(shader);

        canvas.drawCircle(cx, cy, trackradius, trackPaint);//画阴影线
        canvas.drawCircle(cx, cy, radius, progressPaint);//画进度线
        canvas.restore();

        // draw end points
        if (percent > 0) {

            // The moving cap and its white dot test the unclamped field, so they are not drawn
            // from 0.82 upward; the start cap is skipped only at exactly 1.
            if(this.percent < 0.82f) {
                // draw current arc at end
                canvas.save();
                currentArcPaint.setColor(currentColor);
                // Rotation puts the top box at the progress end: percent 0.25 gives 90 - 1 + 180 =
                // 269°, bringing the box from 12 o'clock round to just short of 9 o'clock, a
                // quarter turn clockwise from the bottom start.
                canvas.rotate((int) Math.floor(percent * 360) - 1 + 180, cx, cy);
                // Semicircle with the box as its oval, filled with the currentColor that
                // computeCurrentColor set earlier in this draw; the dot has a fixed 8 px radius.
                canvas.drawArc(arcRect, -90, 180, true, currentArcPaint);
                canvas.drawCircle(arcRect.centerX(),arcRect.centerY(),8,dotPaint);
                canvas.restore();
            }
            canvas.save();
            if(this.percent < 1) {
                // 180° takes the box to the bottom, where the gradient starts.
                canvas.rotate(180, cx, cy);
                canvas.drawArc(arcRect, 90, 180, true, startPaint);
                canvas.restore();
            }




        }

        // restoreToCount unwinds every save made in this method, including the one before the
        // start cap, which stays open when percent is 1.
        canvas.restoreToCount(saveCount);
    }
}
