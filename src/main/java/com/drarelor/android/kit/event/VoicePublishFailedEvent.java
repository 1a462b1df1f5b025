package com.drarelor.android.kit.event;

/** Publishing a voice failed (an error, or a log-in is needed): the user page reloads. */
public class VoicePublishFailedEvent {
}
