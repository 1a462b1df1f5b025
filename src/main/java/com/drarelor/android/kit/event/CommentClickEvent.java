/*
 * Wraps the tapped comment so a bus subscriber can act on it, for example by replying.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;

/** A comment of a tucao subject was tapped (to reply to it). */
public class CommentClickEvent {
    public TucaoCommentInfo comment;

    public CommentClickEvent(TucaoCommentInfo comment) {
        this.comment = comment;
    }
}
