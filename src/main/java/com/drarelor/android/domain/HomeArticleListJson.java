/*
 * A list response of articles with status fields and a total count; each ListEntity carries its
 * article values as strings, its own int total and the author.
 */
package com.drarelor.android.domain;

import java.util.List;

public class HomeArticleListJson {

	public boolean success;
	public String message;
	public int error_code;
	public int total;
	public List<ListEntity> list;

	/**
	 * ListEntity and UserEntity are inner classes, so building them directly needs their enclosing
	 * instances.
	 */
	public class ListEntity {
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
		public int total;

		public UserEntity user;

		public class UserEntity {
			public String uid;
			public String username;
			public String nickname;
			public String avatar128;
			public String show_role;


		}
	}


}
