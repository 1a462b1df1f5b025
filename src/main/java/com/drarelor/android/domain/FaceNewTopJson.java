/*
 * A ranking response: code, plus data holding the caller's rank, own entry, average score, count
 * above average, the rate as a string and the ranked list.
 */
package com.drarelor.android.domain;

import java.util.List;

public class FaceNewTopJson {

  public int code;

  public DataEntity data;

  public static class DataEntity {
    public int selfRanking;

    public SelfInfoEntity selfInfo;
    public int avgScore;
    public int overAvgNum;

    public String overRate;

    public List<RankingEntity> ranking;

    /**
     * RankingEntity and its UserEntity are static, while SelfInfoEntity and its UserEntity are
     * inner classes that need enclosing instances to be created directly.
     */
    public static class RankingEntity {
      public int score;
      public String words;
      public int id;

      public UserEntity user;
      public int isPraise;
      public int praiseCount;
      public String desc;
      public String emoticon;
      public long createTime;

      public static class UserEntity {
        public int id;
        public String name;
        public String nickname;
        public String avatar;
        public int sex;
        /**
         * The user score is a double, though the entry score is an int.
         */
        public double score;
        public int showRole;
        public int isFollow;

      }
    }

    public class SelfInfoEntity {
      public int score;
      public String words;
      public int id;

      public UserEntity user;
      public int isPraise;
      public int praiseCount;
      public String desc;
      public String emoticon;
      public long createTime;

      public class UserEntity {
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
  }
}
