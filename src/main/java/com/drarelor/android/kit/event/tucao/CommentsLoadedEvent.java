package com.drarelor.android.kit.event.tucao;

import com.drarelor.android.kit.event.danmu.DanmuCommentsEvent;

import java.util.List;

/** A subject's comments were loaded (TabTucaoPage): the danmu of that subject show them. */
public class CommentsLoadedEvent extends DanmuCommentsEvent {
    public CommentsLoadedEvent(List commentInfos, int id) {
        super(commentInfos, id);
    }
}
