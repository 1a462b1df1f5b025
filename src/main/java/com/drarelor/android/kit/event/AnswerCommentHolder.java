/*
 * Wraps one AnswerCommentInfo in a public, reassignable field that the constructor fills with the
 * reference it is given.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.question.AnswerCommentInfo;

public class AnswerCommentHolder {
    public AnswerCommentHolder(AnswerCommentInfo answerComment) {
        this.answerComment = answerComment;
    }

    public AnswerCommentInfo answerComment;
}
