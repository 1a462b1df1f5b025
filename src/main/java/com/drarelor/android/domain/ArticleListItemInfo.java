/*
 * One article row for lists, with every article value, counts and times included, kept as a string
 * and the author in user.
 */
package com.drarelor.android.domain;

public class ArticleListItemInfo {

	public String id;
	public String uid;
	public String title;
	public String description;
	public String cover;
	public String category;
	public String sort;
	public String status;
	public String reason;
	public String approval;
	public String supportNum;
	public String dead_line;
	public String create_time;
	public String update_time;
	public String comment;
	public String isSupport;
	public String view;
	public String collection;
	public String source;
	public String position;

	/**
	 * Inner class: creating a User directly requires an enclosing ArticleListItemInfo instance.
	 */
	public class User {
		public String uid;
		public String username;
		public String nickname;
		public String avatar128;
		public String show_role;
		public int isFollow;

	}

	public User user;
}
