/*
 * Holds a uid and the matching user details.
 */
package com.drarelor.android.kit.domain;

public class HomeConsultInfo {

    public String uid;
    public UserEntity user;

    /**
     * Builds text from uid and user; UserEntity has no toString of its own, so user prints in the
     * default class-name-and-hash form, or as null.
     */
    @Override
    public String toString() {
        return "HomeConsultInfo{" +
                "uid='" + uid + '\'' +
                ", user=" + user +
                '}';
    }

    public class UserEntity {
        public String avatar;
        public String nickname;
        public String show_role;
        public String space_link;
        public String space_url;
        public String uid;
    }
}
