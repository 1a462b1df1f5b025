/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.drarelor.android.part.audio;

public class AudioStub {
}
