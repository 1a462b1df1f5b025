package com.drarelor.android.kit.domain;

/**
 * Describes a favourited article shown as a list row: summary fields, author and category, plus
 * two fields that track the row's view state.
 */
public class ArticleEnshrineJson {

    public String cover;
    public int id;
    public int praised;
    public String title;

    public int viewCount;
    public int commentCount;
    public int praiseCount;
    public int createTime;

    public UserEntity user;

    public String category;
    
    /**
     * Starts false, as Java's boolean default.
     */
    public  boolean isShowDelete;

    /**
     * Starts at 1 instead of the int default of 0.
     */
    public int  swipeClick = 1;
    
    /**
     * This nested class is static, so it can be built without an enclosing instance; showRole here
     * is an int.
     */
    public static class UserEntity {

        public int id;
        public String name;
        public String nickname;
        public String avatar;
        public int  showRole;
        public int score;
        public int sex;
        public int isFollow; //0无，1.仅关注我，2.仅我关注，3.互相关注
    }

}
