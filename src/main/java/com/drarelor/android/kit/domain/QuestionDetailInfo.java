/*
 * Question detail with its author, content, recommend flag, best answer id, category title, answer
 * count and images; createTime is a long. UserEntity carries two separate int role fields,
 * showRole and showRole2. Both nested types are non-static inner classes.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class QuestionDetailInfo {

    public int id;

    public UserEntity user;
    public String title;
    public String content;
    public int isRecommend;
    public int bestAnswerId;
    public long createTime;
    public String categoryTitle;
    public int answerNum;
    public List<ImgListEntity> imgList;

    public class UserEntity {
        public int id;
        public String nickname;
        public int showRole;
        public int showRole2;
        public String name;
        public String sex;
        public String avatar128;
        public int isFollow;
    }

    public class ImgListEntity {

        public String pos;
        public String src;
    }
}
