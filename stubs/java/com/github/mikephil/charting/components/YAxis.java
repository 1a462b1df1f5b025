/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** A value axis; its range is computed from the data unless fixed. */
public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    final AxisDependency mDependency;
    Float mMax;
    Float mMin;
    int mLabelCount = 6;
    int mZeroLineColor = 0xff888888;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public void setAxisMaxValue(float max) {
        mMax = max;
    }

    public void setAxisMinValue(float min) {
        mMin = min;
    }

    /** The fixed maximum, or the given data maximum. */
    public float getAxisMaximum(float dataMax) {
        return mMax != null ? mMax : dataMax;
    }

    public float getAxisMinimum(float dataMin) {
        return mMin != null ? mMin : Math.min(0f, dataMin);
    }

    /**
     * The force flag is ignored here; in the library it makes the axis show exactly count labels.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
    }

    public void setZeroLineColor(int color) {
        mZeroLineColor = color;
    }
}
