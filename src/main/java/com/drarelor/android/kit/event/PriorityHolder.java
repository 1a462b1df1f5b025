/*
 * Holds one int priority in a public field; any int value is kept.
 */
package com.drarelor.android.kit.event;

public class PriorityHolder {
    public PriorityHolder(int priority) {
        this.priority = priority;
    }

    public int priority;
}
