/*
 * Wraps an int code and a data block holding summary numbers, the caller's own entry and a ranking
 * list. SelfInfoEntity and RankingEntity carry the same fields, each with its own UserEntity, but
 * the self classes are non-static inner classes while the ranking classes are static nested ones.
 * They are therefore distinct types, and an entry cannot be moved between selfInfo and ranking
 * without copying its fields.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class FaceNewTopJson {
    public int code;
    public DataEntity data;

    public static class DataEntity {
        public int overAvgNum;
        /**
         * overRate is a String while overAvgNum, avgScore and selfRanking are ints.
         */
        public String overRate;
        public int avgScore;
        public int selfRanking;
        public List<RankingEntity> ranking;
        public SelfInfoEntity selfInfo;

        /**
         * Non-static, so an instance needs an enclosing DataEntity, and its UserEntity in turn
         * needs an enclosing SelfInfoEntity.
         */
        public class SelfInfoEntity {
            public String desc;
            public int id;
            public int isPraise;
            public long createTime;
            public int praiseCount;
            public String words;
            public int score;
            public String emoticon;
            public UserEntity user;

            public class UserEntity {
                public int isFollow;
                public String name;
                public int showRole;
                public String avatar;
                public int sex;
                public String nickname;
                public int id;
                public double score;
            }
        }

        public static class RankingEntity {
            public String desc;
            public int id;
            public int isPraise;
            public long createTime;
            public int praiseCount;
            public String words;
            public int score;
            public String emoticon;
            public UserEntity user;

            public static class UserEntity {
                public int isFollow;
                public String name;
                public int showRole;
                public String avatar;
                public int sex;
                public String nickname;
                public int id;
                public double score;
            }
        }
    }
}
