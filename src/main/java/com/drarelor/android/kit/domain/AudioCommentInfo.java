/*
 * Describes one comment on an audio, with the author in a nested UserEntity.
 */
package com.drarelor.android.kit.domain;

public class AudioCommentInfo {

    public int id;
    public int  voiceId;
    public int toId;
    public String content;
    public long publishTime;
    public UserEntity user;

    /**
     * Non-static inner class; creating one requires an enclosing AudioCommentInfo.
     */
    public class UserEntity {

        public int id;
        public String name;
        public String nickname;
        public String avatar;
        public int showRole;
        public int score;
        public int sex;
        public int isFollow; //0无，1.仅关注我，2.仅我关注，3.互相关注
    }

}
