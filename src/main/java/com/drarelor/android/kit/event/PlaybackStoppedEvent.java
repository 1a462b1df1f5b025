package com.drarelor.android.kit.event;

/** Playback stopped for every audio: play buttons reset. */
public class PlaybackStoppedEvent {
}
