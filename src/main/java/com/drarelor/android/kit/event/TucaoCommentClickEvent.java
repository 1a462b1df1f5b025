/*
 * Carries the same payload type as CommentClickEvent but is a separate class. The bus dispatches
 * by class, so subscribers of one never receive the other.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;

/** A comment of a tucao subject was tapped in the tab page. */
public class TucaoCommentClickEvent {
    public TucaoCommentInfo comment;

    public TucaoCommentClickEvent(TucaoCommentInfo comment) {
        this.comment = comment;
    }
}
