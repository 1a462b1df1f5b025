/*
 * Holds a min and a max int; nothing enforces min not exceeding max.
 */
package com.drarelor.android.kit.event;

/**
 * 最小最大值对
 */
public class MinMaxPair {
    public MinMaxPair(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int min;

    public int max;
}
