/*
 * Holds a full user profile: display data, counters, invite details, int flags such as isFollow
 * and isAcceptConsult, a three-level location, and two tag lists. userTags and allTags share the
 * UserTagsBean type, which adds a boolean isCheck to the tag fields. All nested beans are static,
 * so each can be created on its own.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class UserProfile {


    public int answerCount;
    public String avatar;
    public String bgImg;
    public String birthday;
    public String description;
    public int fansCount;
    public int followCount;
    public int freeTimes;
    public int identity;
    public String inviteCode;
    public int inviteCount;
    public String inviteQRCode;
    public int isAcceptConsult;
    public int isFollow;
    public int isProductCounselor;
    public String level;
    public String mobile;
    public String nickName;
    public int sex;
    public int showRole;
    public String signature;
    public int uid;

    public List<UserTagsBean> userTags;

    public PosCityBean posCity;
    public PosDistrictBean posDistrict;
    public PosProvinceBean posProvince;
    public int praiseCount;
    public int score;
    public List<UserTagsBean> allTags;//所有标签信息

    public static class UserTagsBean {
        public int id;
        public String title;
        public int pid;
        public int sort;
        public int status;
        public boolean isCheck;
    }


    /**
     * The city, district and province beans repeat the same four fields, with upid and level as
     * ints.
     */
    public static class PosCityBean {

        public int id;
        public String name;
        public int upid;
        public int level;
    }


    public static class PosDistrictBean {

        public int id;
        public String name;
        public int upid;
        public int level;
    }

    public static class PosProvinceBean {

        public int id;
        public String name;
        public int upid;
        public int level;
    }
}
