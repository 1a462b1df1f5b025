/*
 * Holds one int index in a public field; negative values are not rejected.
 */
package com.drarelor.android.kit.event;

public class IndexHolder {
    public IndexHolder(int index) {
        this.index = index;
    }

    public int index;
}
