/*
 * Holds one int order in a public mutable field with no range check.
 */
package com.drarelor.android.kit.event;

public class OrderHolder {

    public int order;

    public OrderHolder(int order) {
        this.order = order;
    }
}
