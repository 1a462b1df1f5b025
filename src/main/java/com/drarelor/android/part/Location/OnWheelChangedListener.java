/*
 * WheelView.setCurrentItem calls this only when the clamped index differs from the current one.
 */
package com.drarelor.android.part.Location;

/** Told when a WheelView's current item changes. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
