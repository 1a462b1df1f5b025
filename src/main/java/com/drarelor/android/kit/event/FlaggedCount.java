/*
 * Pairs a boolean flag with an int count, both public and mutable.
 */
package com.drarelor.android.kit.event;

public class FlaggedCount {
    public FlaggedCount(boolean flagged, int count) {
        this.flagged = flagged;
        this.count = count;
    }

    public boolean flagged;
    public int count;
}
