package com.drarelor.android.kit.event;

/** The user's background picture changed. */
public class BgImgChangedEvent {
}
