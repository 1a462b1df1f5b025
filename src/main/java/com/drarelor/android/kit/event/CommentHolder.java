/*
 * Wraps one TucaoCommentInfo in a public field that the constructor assigns and callers may later
 * replace.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;

public class CommentHolder {

    public CommentHolder(TucaoCommentInfo comment) {
        this.comment = comment;
    }

    public TucaoCommentInfo comment;
}
