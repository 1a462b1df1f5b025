/*
 * Holds two strings, first and second, both public and mutable; null is accepted.
 */
package com.drarelor.android.kit.event;

public class TitlePair {
    public String first;
    public String second;

    public TitlePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
