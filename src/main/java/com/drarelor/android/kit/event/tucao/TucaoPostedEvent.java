package com.drarelor.android.kit.event.tucao;

import com.drarelor.android.kit.event.danmu.DanmuSendEvent;

/** A comment line was sent on a subject (home page): the danmu of that subject show it. */
public class TucaoPostedEvent extends DanmuSendEvent {
    public TucaoPostedEvent(int id, String text, String avatarUrl) {
        super(id, text, avatarUrl);
    }
}
