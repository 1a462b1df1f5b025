/*
 * Comment record with a praise count, a praised flag, a top-level nickname and a nested user
 * snapshot that has its own nickname.
 */
package com.drarelor.android.kit.domain.tucao;

public class TucaoCommentInfo {

    public String nickname;
    public long createTime;
    public String content;
    public int id;
    public int subjectId;
    public int praiseCount;
    public int praised;
    public UserEntity user;

    public static class UserEntity {

        public int id;
        public String name;
        public String nickname;
        public String avatar;
        public int sex;
        public double score;
        public int showRole;
        public int isFollow;
    }
}
