package com.drarelor.android.kit.event;

/** The message launcher screen should close. */
public class LauncherFinishEvent {
}
