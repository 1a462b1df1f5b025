/*
 * Holds one comment on an answer: ids, content, vote and comment counts, int timestamps, a praise
 * flag, the commenter and the user replied to.
 */
package com.drarelor.android.domain.question;

public class AnswerCommentInfo {

    /**
     * id : 4
     * questionId : 9
     * opposeCount : 0
     * supportCount : 0
     * commentCount : 0
     * createTime : 1441184747
     * updateTime : 0
     * isPraise : 0
     */

    public int id;
    public int questionId;
    public String content;
    public int opposeCount;
    public int supportCount;
    public int commentCount;
    /**
     * createTime and updateTime are ints here; the sample shows updateTime as 0.
     */
    public int createTime;
    public int updateTime;
    /**
     * 是否点赞（0：否 1：是）
     */
    public int isPraise;
    public UserEntity user;

    /**
     * toUser is kept apart from user, so a reply carries both the author and its target.
     */
    public ToUserEntity toUser;

    public static class UserEntity {
        public int id;
        public String nickname;
        public String name;
        public int sex;
        public String avatar;
        public double score;
        public int isFollow;
        public int showRole;
    }

    /**
     * Has the same fields as UserEntity but is a separate static class, so values cannot be
     * assigned across the two.
     */
    public static class ToUserEntity {
        public int id;
        public String nickname;
        public String name;
        public int sex;
        public String avatar;
        public double score;
        public int isFollow;
        public int showRole;
    }
}
