/*
 * Describes one article's full detail: text, cover, counters, favourite and praise flags,
 * category, author and attached images.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class ArticleDetailInfo {

    public String cover;
    public int favorited;
    public int id;
    public int praised;
    public String title;
    public String description;
    public int viewCount;
    public int commentCount;
    public int praiseCount;
    public long createTime;
    public UserEntity user;
    public List<ImageEntity> imgList;
    public String content;

    public String category;

    /**
     * Being a non-static inner class, UserEntity needs an enclosing ArticleDetailInfo instance to
     * be created; ImageEntity is the same.
     */
    public class UserEntity {

        public int id;
        public String name;
        public String nickname;
        public String avatar;
        public String  showRole;
        public int score;
        public int sex;
        public int isFollow; //0无，1.仅关注我，2.仅我关注，3.互相关注
    }


    public class ImageEntity {
        public String src;
        public String poc;


    }

}
