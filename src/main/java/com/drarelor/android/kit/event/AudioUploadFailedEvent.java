package com.drarelor.android.kit.event;

/** The audio file upload failed (no token, an upload error, or a log-in is needed). */
public class AudioUploadFailedEvent {
}
