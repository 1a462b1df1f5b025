/*
 * Holds one int depth in a public mutable field with no bounds enforced.
 */
package com.drarelor.android.kit.event;

public class DepthHolder {
    public DepthHolder(int depth) {
        this.depth = depth;
    }

    public int depth;
}
