package com.drarelor.android.kit.misc;

/**
 * Empty placeholder class.
 */
public class Placeholder {
}
