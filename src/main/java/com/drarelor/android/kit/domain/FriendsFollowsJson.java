/*
 * A page of followed users plus a total; total is its own field and is not derived from dataList's
 * size. isNet and isFollow are int flags.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class FriendsFollowsJson {

    public List<ListEntity> dataList;
    public int total;

    public static class ListEntity {
        public String description;
        public String nickname;
        public int showRole;
        public String avatar;
        public int uid;
        public int isNet;
        public String signature;

        public int isFollow;
    }
}
