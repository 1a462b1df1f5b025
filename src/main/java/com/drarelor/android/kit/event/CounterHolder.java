/*
 * Holds one int counter in a public field; any int, including negatives, is kept.
 */
package com.drarelor.android.kit.event;

public class CounterHolder {

    public CounterHolder(int counter) {
        this.counter = counter;
    }

    public int counter;
}
