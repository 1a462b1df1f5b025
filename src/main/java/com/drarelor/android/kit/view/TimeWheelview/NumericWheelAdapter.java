/*
 * Maps a zero-based wheel index to the integer minValue + index and turns it into text, either
 * plain or through String.format. Wheelview reads the count and each item to build its displayed
 * values.
 */
package com.drarelor.android.kit.view.TimeWheelview;

/** The numbers from min to max for a Wheelview, each written with the format (plain when null). */
public class NumericWheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // The range is inclusive: min 0 and max 59 give 60 items.
        return maxValue - minValue + 1;
    }

    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        int value = minValue + index;
        return format == null ? Integer.toString(value) : String.format(format, value);
    }
}
