package com.drarelor.android.kit.event.tucao;

import com.drarelor.android.kit.event.danmu.DanmuCommentsEvent;

import java.util.List;

/** A subject's comments were loaded (home page): the danmu of that subject show them. */
public class CommentListEvent extends DanmuCommentsEvent {
    public CommentListEvent(List commentInfos, int id) {
        super(commentInfos, id);
    }
}
