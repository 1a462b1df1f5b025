package com.drarelor.android.kit.event;

/** An image upload finished. */
public class EmptyMarkerEvent {
}
