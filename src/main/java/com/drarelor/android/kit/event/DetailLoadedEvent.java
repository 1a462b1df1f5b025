package com.drarelor.android.kit.event;

/** A detail list has loaded its first page. */
public class DetailLoadedEvent {
}
