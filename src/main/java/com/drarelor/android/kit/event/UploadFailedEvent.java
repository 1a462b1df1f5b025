package com.drarelor.android.kit.event;

/** An upload failed. */
public class UploadFailedEvent {
}
