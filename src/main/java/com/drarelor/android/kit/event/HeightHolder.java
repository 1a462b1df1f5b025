/*
 * Holds one int height in a public mutable field with no range check.
 */
package com.drarelor.android.kit.event;

public class HeightHolder {
    public HeightHolder(int height) {
        this.height = height;
    }

    public int height;
}
