/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.utils;

/** The chart's drawing area; no member of it is read by the project. */
public class ViewPortHandler {
}
