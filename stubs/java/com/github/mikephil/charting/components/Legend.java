/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's legend; only shown or hidden here. */
public class Legend {
    boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
