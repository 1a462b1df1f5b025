/*
 * Describes a private message as received: text, creation time as a long, target user id, a type
 * code, and a nested sender profile in FromUserEntity.
 */
package com.drarelor.android.kit.domain.chat;

public class NetPrivateMsgInfo {

    /**
     * content : 第二条
     * createTime : 1457483343000
     * toUid : 60
     * type : 0
     */

    public String content;
    public long createTime;
    public FromUserEntity fromUser;
    public int toUid;
    public int type;

    /**
     * Sender profile nested in each message through fromUser; score is a double, the rest are ints
     * or strings.
     */
    public static class FromUserEntity {
        /**
         * id : 26
         * isFollow : 0
         * score : 0.0
         * sex : 2
         */

        public String avatar;
        public int id;
        public int isFollow;
        public String name;
        public String nickname;
        public double score;
        public int sex;
        public int showRole;
    }
}
