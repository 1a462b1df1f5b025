package com.drarelor.android.kit.event;

/** The audio file upload finished. */
public class EmptyMarkerBf {
}
