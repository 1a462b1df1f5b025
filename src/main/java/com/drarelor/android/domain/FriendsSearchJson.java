/*
 * One user found by search: profile strings, a space url and an int isFollow.
 */
package com.drarelor.android.domain;

public class FriendsSearchJson {

	public String uid;
	public String nickname;
	public String avatar128;
	public String description;
	public String show_role;
	public String space_url;
	public String signature;
	public int isFollow;

}
