/*
 * Carries a reply to post on a question-and-answer detail, set once through the constructor.
 */
package com.drarelor.android.domain;

/**
 * 文件名：NetSendCommentInfo.java
 * 描述：问答列表 回复评论对象
 */

public class NetSendCommentInfo {
    public String comment;
    public String detailId;
    public String toCommentId; //0标示
    public String toUserId; // 0  直接传uid过来   进行判断
    public String toNickName;

    /**
     * All five arguments are Strings, so swapping two still compiles; keep the order comment,
     * detailId, toCommentId, toUserId, toNickName.
     */
    public NetSendCommentInfo(String comment, String detailId, String toCommentId, String toUserId, String toNickName) {
        this.comment = comment;
        this.detailId = detailId;
        this.toCommentId = toCommentId;
        this.toUserId = toUserId;
        this.toNickName = toNickName;
    }
}
