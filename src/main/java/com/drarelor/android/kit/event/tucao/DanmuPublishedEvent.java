package com.drarelor.android.kit.event.tucao;

import com.drarelor.android.kit.event.danmu.DanmuSendEvent;

/** A comment line was sent on a subject (TabTucaoPage): the danmu of that subject show it. */
public class DanmuPublishedEvent extends DanmuSendEvent {
    public DanmuPublishedEvent(int id, String text, String avatarUrl) {
        super(id, text, avatarUrl);
    }
}
