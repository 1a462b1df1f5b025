package com.drarelor.android.debug;

/**
 * 调试样列
 */
public class DebugSampleB  {

}
