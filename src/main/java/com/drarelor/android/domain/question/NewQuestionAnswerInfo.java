/*
 * Holds one answer to a question: ids, content, vote and comment counts, state flags, an author, a
 * list of comments, image positions and reply targets.
 */
package com.drarelor.android.domain.question;

import java.util.List;

public class NewQuestionAnswerInfo {

    /**
     * id : 5
     * questionId : 9
     * uid : 88
     * opposeCount : 0
     * supportCount : 0
     * commentCount : 2
     * createTime : 1441184747
     * updateTime : 0
     * isPraise : 0
     */

    public int id;
    public int questionId;
    public int uid;
    public String content;
    public int opposeCount;
    public int supportCount;
    public int commentCount;
    /**
     * The answer's createTime is an int, while CommentsBean.createTime is a long; converting
     * between them needs care.
     */
    public int createTime;
    public int updateTime;
    public int isPraise;
    /**
     * isClosed and isExpand do not appear in the sample, so without them in a payload they stay at
     * false.
     */
    public boolean isClosed;
    public boolean isExpand;

    public UserBean user;
    /**
     * id : 1
     * content : 违反社区规定，已删除
     * createTime : 1452754172
     */

    public List<CommentsBean> comments;
    /**
     * Each image entry keeps pos and src as strings.
     */
    public List<ImgListEntity> imgList;//图片列表
    public int toUserId;
    public int toAnswerId;
    public int status;
    public int best;
    /**
     * Static, so it can be created alone, unlike CommentsBean and ImgListEntity below.
     */
    public static class UserBean {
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
     * A non-static inner class, so it needs an enclosing NewQuestionAnswerInfo instance. Its own
     * UserEntity is also inner, so building one needs a CommentsBean first.
     */
    public class CommentsBean {
        public int id;
        public String content;
        public long createTime;

        public UserEntity user;

        /**
         * Carries only id, nickname and showRole, fewer fields than the top-level UserBean.
         */
        public class UserEntity {
            public int id;
            public String nickname;
            public int showRole;
        }

    }

    /**
     * Non-static as well, so it needs an enclosing NewQuestionAnswerInfo instance.
     */
    public class ImgListEntity {
        public String pos;
        public String src;
    }

}
