package com.drarelor.android.kit.event.subject;

import com.drarelor.android.kit.event.danmu.DanmuReloadEvent;

/** The page moved to another subject: the danmu load again. */
public class SubjectChangedEvent extends DanmuReloadEvent {
}
