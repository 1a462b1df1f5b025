package com.selvito.androidapi.face;

/**
 * The tracker's preprocessed image, filled by the native side; no Java code reads its members.
 */
public class NativeImageBuffer {
}
