package com.drarelor.android.kit.event;

/** The logged-in user changed. */
public class UidChangedEvent {
}
