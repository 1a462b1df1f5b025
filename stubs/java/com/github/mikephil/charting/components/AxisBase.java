/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/** What the two axes share: line, grid, labels and limit lines. */
public abstract class AxisBase {
    boolean mDrawAxisLine = true;
    boolean mDrawGridLines = true;
    boolean mDrawLabels = true;
    int mAxisLineColor = 0xff888888;
    int mGridColor = 0xffdddddd;
    int mTextColor = 0xff000000;
    final List<LimitLine> mLimitLines = new ArrayList<LimitLine>();

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }
}
