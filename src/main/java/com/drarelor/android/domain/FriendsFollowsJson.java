/*
 * A page of followed users with status fields; total is a string while error_code is an int, and
 * each ListEntity holds one user's profile and isFollow flag.
 */
package com.drarelor.android.domain;

import java.util.List;

public class FriendsFollowsJson {

	public boolean success;
	public String message;

	public List<ListEntity> list;
	public String total;
	public int error_code;

	public static class ListEntity {
		public String avatar128;
		public String nickname;
		public String show_role;
		public String uid;
		public String signature;
		public String description;
		public int isFollow;

	}
}
