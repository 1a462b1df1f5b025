/*
 * Holds one label string in a public mutable field; null is accepted.
 */
package com.drarelor.android.kit.event;

public class LabelHolder {
    public LabelHolder(String label) {
        this.label = label;
    }

    public String label;
}
