/*
 * Draws one anti-aliased, round-capped stroked circle centred in the view, using a stroke width
 * and colour taken from the MagicProgressCircle styleable attributes or from built-in defaults.
 * Every constructor funnels into initRing, which resolves those two values into fields and builds
 * the single Paint that onDraw and the setters share. The setters update the field and the Paint
 * together, so the next draw uses the new value.
 */
package com.drarelor.android.kit.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.drarelor.android.R;

public class MyRingView extends View {

    private int defaultColor;
    private int strokeWidth;
    private Paint paint;

    private int unusedIntD;
    private int unusedIntE;
    private int unusedIntF;
    private int unusedIntG;
    private int unusedIntH;
    private int unusedIntI;

    public MyRingView(Context context) {
        super(context);
        initRing(context, null);
    }

    public MyRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRing(context, attrs);
    }

    public MyRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRing(context, attrs);
    }

    @TargetApi(21)
    public MyRingView(Context context, AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRing(context, attrs);
    }

    private void initRing(Context context, AttributeSet attrs) {
        if(isInEditMode()) {

        }
        // Default stroke is 18 dp in pixels, rounded to nearest by adding 0.5 before truncating:
        // density 2.0 gives 36.5, stored as 36; density 1.5 gives 27.5, stored as 27.
        int defaultStrokeSize = (int)(18 * getResources().getDisplayMetrics().density + 0.5f);
        // Without attributes (code-only construction), both values fall back to the same defaults
        // that the styled branch uses for missing attributes.
        if (context != null && attrs != null) {
            TypedArray a = null;
            try {
                a = context.obtainStyledAttributes(attrs, R.styleable.MagicProgressCircle);
                // attribute indices within R.styleable.MagicProgressCircle: 1 = stroke size, 5 = color
                strokeWidth = (int) a.getDimension(1, defaultStrokeSize);

                defaultColor = a.getColor(5, getResources().getColor(R.color.ring));
            } finally {
                // recycle runs in finally so the TypedArray is returned even if reading a value
                // throws; the null check covers obtainStyledAttributes itself failing.
                if (a != null) {
                    a.recycle();
                }
            }
        } else {
            strokeWidth = defaultStrokeSize;
            defaultColor = getResources().getColor(R.color.ring);
        }

        // The Paint is created once here and reused by every onDraw, so the setters below must
        // keep it in sync with the fields.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);

        // set style stroke
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        paint.setColor(defaultColor);

    }

    /**
     * A colour change does not affect size, so only a redraw is requested; an equal value is
     * ignored and causes no redraw.
     */
    public void setDefaultColor(int argb){
        if(defaultColor != argb){
            defaultColor = argb;
            paint.setColor(defaultColor);
            this.invalidate();
        }
    }

    public int getDefaultColor(){
        return defaultColor;
    }

    /**
     * Stroke width is part of how the ring fits the view, so a change asks for layout and a
     * redraw; an equal value does nothing.
     */
    public void setStrokeWidth(int width){
        if(strokeWidth != width){
            strokeWidth = width;
            paint.setStrokeWidth(strokeWidth);
            requestLayout();
            invalidate();
        }
    }
    public int getStrokeWidth(){
        return strokeWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pointL = canvas.save();
        // The radius comes from the measured width alone, minus half the stroke, so the stroke's
        // outer edge reaches the left and right edges: width 100 and stroke 18 give centre 50 and
        // radius 41, and the stroke spans 32 to 50 from the centre. Integer division drops odd
        // halves.
        canvas.drawCircle(this.getMeasuredWidth()/2,this.getMeasuredHeight()/2,getMeasuredWidth()/2-strokeWidth/2,paint);
        canvas.restore();
        canvas.restoreToCount(pointL);
    }

}
