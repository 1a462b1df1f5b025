/*
 * One user search result; every field is a string except isFollow, which is an int.
 */
package com.drarelor.android.kit.domain;

public class FriendsSearchJson {

    public String uid;
    public String nickname;
    public String show_role;
    public String space_url;
    public String avatar128;
    public String description;
    public String signature;
    public int isFollow;
}
