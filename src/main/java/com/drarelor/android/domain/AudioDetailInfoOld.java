/*
 * Audio item detail in which every value, counts and times included, is a string, with the
 * publisher in an inner UserEntity that uses avatar128.
 */
package com.drarelor.android.domain;

public class AudioDetailInfoOld {

	public UserEntity user;
	public String title;
	public String user_id;
	public String desc;
	public String info;
	public String img;
	public String length;
	public String is_recommend;
	public String status;
	public String play_count;
	public String praise_count;
	public String comment_count;
	public String cover_url;
	public String publish_time;
	public String id;
	public String view_count;
	public String url;
	public String isSupport;

	/**
	 * Inner class, so it needs an enclosing instance to be created directly.
	 */
	public class UserEntity {
		public String uid;
		public String username;
		public String nickname;
		public String avatar128;
		public String show_role;

	}
}
