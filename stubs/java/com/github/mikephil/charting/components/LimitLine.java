/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** A labelled line across the chart at one value. */
public class LimitLine {
    final float mLimit;
    final String mLabel;
    int mLineColor = 0xffff0000;
    float mLineWidth = 1f;
    int mTextColor = 0xff000000;
    float mTextSize = 12f;

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() {
        return mLimit;
    }

    public void setLineColor(int color) {
        mLineColor = color;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }
}
