/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.data;

/** One point: its value and the index of its x label. */
public class Entry {
    private final float mVal;
    private final int mXIndex;

    public Entry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
