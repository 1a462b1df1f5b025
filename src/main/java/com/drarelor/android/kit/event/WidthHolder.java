/*
 * Holds one int width in a public mutable field with no range check.
 */
package com.drarelor.android.kit.event;

public class WidthHolder {
    public int width;

    public WidthHolder(int width) {
        this.width = width;
    }
}
