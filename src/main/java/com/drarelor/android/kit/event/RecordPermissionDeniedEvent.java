package com.drarelor.android.kit.event;

/** Recording was refused the microphone. */
public class RecordPermissionDeniedEvent {
}
