/*
 * Holds an image's source and position strings; the empty constructor leaves both null.
 */
package com.drarelor.android.kit.domain;

public class ImageInfo {

    public ImageInfo() {
    }

    public String src;
    public String pos;

}
