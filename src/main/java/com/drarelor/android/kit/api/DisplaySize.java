/*
 * Holds the screen width and height as shared static ints; both are zero until setSize is called.
 */
package com.drarelor.android.kit.api;

public class DisplaySize {

    public static int width;

    public static int height;

    public static void setSize(int width,int height){
        DisplaySize.width = width;
        DisplaySize.height = height;
    }
}
