/*
 * One face entry: image url, description, int score, creation time and the user; the user's own
 * score is a double.
 */
package com.drarelor.android.domain;

public class FaceTopJson {

	public int id;
	public int uid;
	public String imgUrl;
	public String desc;
	public int score;
	public long createTime;

	public UserEntity user;

	public class UserEntity {
		public String nickname;
		public int id;
		public String avatar;
		public int sex;
		public double score;
		public int showRole;
		public int isFollow;
		public String name;

	}
}
