package com.drarelor.android.kit.event;

/** A voice was published: the user page reloads its counts. */
public class EmptyMarker {
}
