/*
 * Holds the five strings for a comment to send. The constructor takes them in field order, so
 * callers must pass comment, detailId, toCommentId, toUserId and toNickName in that sequence.
 */
package com.drarelor.android.kit.domain;

public class NetSendCommentInfo {
    public String comment;
    public String detailId;// 文章或者心情的ID
    public String toCommentId;
    public String toUserId;
    public String toNickName;

    public NetSendCommentInfo(String comment, String detailId, String toCommentId, String toUserId, String toNickName) {
        this.comment = comment;
        this.detailId = detailId;
        this.toCommentId = toCommentId;
        this.toUserId = toUserId;
        this.toNickName = toNickName;
    }


}
