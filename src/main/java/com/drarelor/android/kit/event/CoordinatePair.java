package com.drarelor.android.kit.event;

public class CoordinatePair {

    public final int x;
    public int y;

    /**
     * Takes y before x; x is final afterwards while y stays mutable.
     */
    public CoordinatePair(int y, int x) {
        this.x = x;
        this.y = y;
    }
}
