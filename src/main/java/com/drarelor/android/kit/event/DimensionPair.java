/*
 * Holds a mutable x and y int pair whose constructor takes y first.
 */
package com.drarelor.android.kit.event;

public class DimensionPair {
    public int x;
    public int y;

    /**
     * Arguments arrive as (y, x), so new DimensionPair(3, 5) stores y = 3 and x = 5.
     */
    public DimensionPair(int y, int x) {
        this.x = x;
        this.y = y;
    }
}
