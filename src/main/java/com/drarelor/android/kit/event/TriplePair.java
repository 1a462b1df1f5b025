/*
 * Holds three strings, first, second and third, taken in that order; the assignment order inside
 * does not matter.
 */
package com.drarelor.android.kit.event;

public class TriplePair {

    public String first;
    public String second;
    public String third;

    public TriplePair(String first, String second, String third) {
        this.third = third;
        this.second = second;
        this.first = first;
    }
}
