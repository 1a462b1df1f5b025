/*
 * Has no constructor, so total starts at the int default of 0 until assigned.
 */
package com.drarelor.android.kit.event;

public class TotalHolder {
    public int total;
}
