package com.drarelor.android.kit.event.chat;

/** The chat socket connection changed. */
public class ConnectionEvent {
}
