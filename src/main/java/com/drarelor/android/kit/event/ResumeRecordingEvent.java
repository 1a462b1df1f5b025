package com.drarelor.android.kit.event;

/** Recording may go on. */
public class ResumeRecordingEvent {
}
