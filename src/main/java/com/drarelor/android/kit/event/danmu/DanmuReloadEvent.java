package com.drarelor.android.kit.event.danmu;

/** The subject changed: danmu load again. */
public class DanmuReloadEvent {
}
