/*
 * Holds a start and an end int that are final, so the pair cannot change after construction.
 */
package com.drarelor.android.kit.event;

public class RangeBounds {
    public RangeBounds(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int start;
    public final int end;
}
