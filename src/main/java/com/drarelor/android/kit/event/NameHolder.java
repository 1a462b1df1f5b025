/*
 * Holds one name string in a public mutable field; null is accepted.
 */
package com.drarelor.android.kit.event;

public class NameHolder {
    public NameHolder(String name) {
        this.name = name;
    }

    public String name;
}
