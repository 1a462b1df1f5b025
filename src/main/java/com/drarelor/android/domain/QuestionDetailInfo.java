/*
 * Holds a question's detail with typed fields: ids and counts are ints and createTime is a long,
 * unlike the string-only question list models. The author in UserEntity carries follow state and
 * two show-role ints.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：QuestionDetailInfo.java
 * 描述：问题详情
 */

public class QuestionDetailInfo {
    public int answerNum;
    public int bestAnswerId;
    public String categoryTitle;
    public String content;
    public long createTime;
    public int id;
    public List<ImgListEntity> imgList;
    public int isRecommend;
    public String title;
    public UserEntity user;

    public class ImgListEntity {
        public String pos;
        public String src;
    }

    public class UserEntity {
        public String avatar128;
        public int id;
        public int isFollow;
        public String name;
        public String nickname;
        public String sex;
        public int showRole;
        public int showRole2;
    }
}
