/*
 * Holds one int count in a public mutable field with no range check.
 */
package com.drarelor.android.kit.event;

public class CountHolder {
    public CountHolder(int count) {
        this.count = count;
    }

    public int count;
}
