/*
 * Pairs a boolean selected with an int status, both public, mutable and set by the constructor.
 */
package com.drarelor.android.kit.event;

public class StatusPair {
    public boolean selected;
    public int status;

    public StatusPair(boolean selected, int status) {
        this.selected = selected;
        this.status = status;
    }
}
