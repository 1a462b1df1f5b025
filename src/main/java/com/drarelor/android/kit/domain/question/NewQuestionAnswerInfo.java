/*
 * Answer record holding author, counts, images and inline comments, plus isExpand and isClosed
 * flags kept beside the data fields.
 */
package com.drarelor.android.kit.domain.question;

import java.util.List;

public class NewQuestionAnswerInfo {

    public int isPraise;

    public int createTime;
    public int updateTime;
    public int opposeCount;
    public String content;
    public int uid;
    public int questionId;
    public int supportCount;
    public UserBean user;
    public int id;

    public int commentCount;


    /**
     * Both flags are plain booleans and stay false unless something sets them.
     */
    public boolean isExpand;
    public boolean isClosed;
    public int toAnswerId;
    public int toUserId;
    public int status;
    public int best;

    public List<ImgListEntity> imgList;

    public List<CommentsBean> comments;


    public static class UserBean {
        public int id;
        public String avatar;
        public int sex;
        public String nickname;
        public double score;
        public String name;
        public int showRole;
        public int isFollow;
    }

    /**
     * CommentsBean, its UserEntity and ImgListEntity are non-static inner classes, so each needs
     * an enclosing instance to be constructed, unlike the static UserBean.
     */
    public class CommentsBean {
        public String content;

        public UserEntity user;

        public int id;
        /**
         * A comment's createTime is a long, while the answer's own createTime is an int.
         */
        public long createTime;

        public class UserEntity {
            public int id;
            public String nickname;
            public int showRole;
        }
    }

    public class ImgListEntity
    {

        public String src;
        public String pos;

    }
}
