package com.drarelor.android.domain.tucao;

public class TucaoCommentInfo {

    /**
     * content : 评论内容
     * id : 评论id
     * praiseCount : 获得点赞数
     * praised : 当前用户对该条点赞状态（0未点赞 1表示点过赞）
     * subjectId : 吐槽id
     * user : {"avatar":"表示头像","id":"用户Id","name":"用户名","nickname":"昵称","score":42,"sex":2,"showRole":1}
     */

    public String content;
    /**
     * Stays 0 when the payload has no createTime.
     */
    public long createTime;
    public int id;
    public int praiseCount;
    /**
     * Holds 0 when the current user has not praised this comment and 1 when they have.
     */
    public int praised;
    public int subjectId;
    public UserEntity user;

    public static class UserEntity {
        /**
         * avatar : 表示头像
         * id : 用户Id
         * isFollow : 0没有1关注2相亲关注
         * name : 用户名
         * nickname : 昵称
         * score : 42.0
         * sex : 2
         * showRole : 1
         */

        public String avatar;
        public int id;
        /**
         * Holds 0 for not followed, 1 for followed and 2 for the mutual-follow case, per the field
         * note above.
         */
        public int isFollow;
        public String name;
        public String nickname;
        public double score;
        public int sex;
        public int showRole;
    }
}
