package com.drarelor.android.kit.event;

/** The main screen is shown. */
public class EmptyMarkerT {
}
