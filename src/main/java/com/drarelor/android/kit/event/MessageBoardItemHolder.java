/*
 * Wraps one ConsultationMessageBoardInfo.ListBean item in a public field that the constructor
 * assigns and callers may later replace.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.consultation.ConsultationMessageBoardInfo;

public class MessageBoardItemHolder {

    public MessageBoardItemHolder(ConsultationMessageBoardInfo.ListBean listBean) {
        this.listBean = listBean;
    }

    public ConsultationMessageBoardInfo.ListBean listBean;
}
