package com.drarelor.android.kit.event;

/** The main screen stopped (posted sticky from its onStop and onDestroy). */
public class MainScreenStoppedEvent {
}
