/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A line chart: draws each data set as a polyline over a window of x labels (set by
 * setVisibleXRangeMaximum and moveViewToX), with the values scaled to the set's axis range.
 */
public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    private String mNoDataText = "";
    private float mVisibleXRange = Float.NaN;
    private float mLowestVisibleX = 0f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataText = text;
    }

    public void setVisibleXRangeMaximum(float range) {
        mVisibleXRange = range;
    }

    /** Scrolls so that the given x index is the first one shown. */
    public void moveViewToX(float xIndex) {
        mLowestVisibleX = Math.max(0f, xIndex);
        invalidate();
    }

    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    /**
     * Does nothing in this stub, unlike MPAndroidChart, which zooms the view by these factors
     * around the point (x, y).
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
    }

    /**
     * Only redraws at once here; the library animates the chart in along both axes over the given
     * milliseconds.
     */
    public void animateXY(int durationX, int durationY) {
        invalidate();
    }

    public void setDescriptionColor(int color) {
    }

    public void setDescriptionTextSize(float size) {
    }

    /**
     * This setter and the touch, drag, scale and deceleration setters below are ignored, so the
     * stub chart never reacts to gestures; in the library they turn those gestures on or off or
     * tune them.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    /**
     * Draws only points, lines and limit lines; unlike the library, it draws no axis lines, grid,
     * labels, legend, description or values, so the axis and look setters have no visible effect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(0xff888888);
            canvas.drawText(mNoDataText, w / 2 - mPaint.measureText(mNoDataText) / 2, h / 2, mPaint);
            return;
        }
        float range = Float.isNaN(mVisibleXRange) ? mData.getXValCount() : mVisibleXRange;
        float step = w / Math.max(1f, range);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            YAxis axis = set instanceof LineDataSet && ((LineDataSet) set).getAxisDependency() == YAxis.AxisDependency.RIGHT
                    ? mAxisRight : mAxisLeft;
            float max = 0f;
            float min = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getVal());
                min = Math.min(min, set.getEntryForIndex(i).getVal());
            }
            float top = axis.getAxisMaximum(max);
            float bottom = axis.getAxisMinimum(min);
            float span = top - bottom == 0 ? 1f : top - bottom;
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(set.getLineWidth());
            float px = Float.NaN;
            float py = 0f;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = (e.getXIndex() - mLowestVisibleX + 0.5f) * step;
                float y = h - (e.getVal() - bottom) / span * h;
                canvas.drawCircle(x, y, 3 * set.getLineWidth(), mPaint);
                if (!Float.isNaN(px)) {
                    canvas.drawLine(px, py, x, y, mPaint);
                }
                px = x;
                py = y;
            }
            for (LimitLine l : axis.getLimitLines()) {
                float y = h - (l.getLimit() - bottom) / span * h;
                canvas.drawLine(0, y, w, y, mPaint);
            }
        }
    }
}
