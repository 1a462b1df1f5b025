/*
 * One news item: an int type, title, cover, content, media url and length, with its poster in a
 * static UserBean.
 */
package com.drarelor.android.domain;

public class FrendNewsInfo {

	public int id;
	public int type;
	public String title;
	public String cover;
	public String content;
	public long createTime;
	public String mediaUrl;
	public long length;

	public UserBean user;

	public static class UserBean {
		public String avatar;
		public int show_role;
		public int uid;
		public String nickname;
	}
}
