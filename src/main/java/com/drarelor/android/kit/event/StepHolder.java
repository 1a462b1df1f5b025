/*
 * Holds one int step in a public mutable field with no range check.
 */
package com.drarelor.android.kit.event;

public class StepHolder {

    public StepHolder(int step) {
        this.step = step;
    }

    public int step;

}
