/*
 * Holds a low and a high int, both public and mutable, with no ordering check.
 */
package com.drarelor.android.kit.event;

/**
 * 低高对
 */
public class LowHighPair {
    public LowHighPair(int low, int high) {
        this.high = high;
        this.low = low;
    }

    public int high;
    public int low;
}
