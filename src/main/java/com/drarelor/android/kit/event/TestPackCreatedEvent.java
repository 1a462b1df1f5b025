package com.drarelor.android.kit.event;

/** A test package was created in the web page. */
public class TestPackCreatedEvent {
}
