/*
 * Holds one string key in a public mutable field; null is accepted.
 */
package com.drarelor.android.kit.event;

public class KeyHolder {
    public String key;

    public KeyHolder(String key) {
        this.key = key;
    }
}
