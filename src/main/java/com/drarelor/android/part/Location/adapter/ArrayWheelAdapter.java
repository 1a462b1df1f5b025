/*
 * Wraps an array as indexed wheel items; WheelView reads the count and the String.valueOf text of
 * each item.
 */
package com.drarelor.android.part.Location.adapter;

import android.content.Context;

/** Items of a WheelView taken from an array. */
public class ArrayWheelAdapter<T> {
    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        // A null array acts as empty, and getItemText returns null for any index outside the
        // array.
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        return index >= 0 && index < getItemsCount() ? String.valueOf(items[index]) : null;
    }
}
