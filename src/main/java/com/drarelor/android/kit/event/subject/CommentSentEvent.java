package com.drarelor.android.kit.event.subject;

import com.drarelor.android.kit.event.danmu.DanmuSendEvent;

/** A comment line was sent on a subject (TucaoPage): the danmu of that subject show it. */
public class CommentSentEvent extends DanmuSendEvent {
    public CommentSentEvent(int id, String text, String avatarUrl) {
        super(id, text, avatarUrl);
    }
}
