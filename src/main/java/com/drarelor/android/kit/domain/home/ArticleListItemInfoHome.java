/*
 * Holds one article row: comment, praise and view counts, read and praised flags as ints, cover,
 * title, description, creation time and the author in UserBean.
 */
package com.drarelor.android.kit.domain.home;

public class ArticleListItemInfoHome {

    public int comment;
    public String cover;
    /**
     * A String here, whereas most other types in this package hold createTime as a long.
     */
    public String createTime;
    public String description;
    public int hasRead;
    public int id;
    public int praised;
    public int praisedNum;
    public int status;
    public String title;
    public UserBean user;
    public int view;

    public static class UserBean {
        public String avatar;
        public String birthday;
        public int id;
        public int isFollow;
        /**
         * A String here, while ExpertTaskDetailInfo.User keeps mobile as a long.
         */
        public String mobile;
        public String name;
        public String nickname;
        public double score;
        public int sex;
        public int showRole;
        public int smallWaistcoat;
    }

}
