/*
 * Comment record with counts, a praise flag, and two user snapshots, user and toUser, of identical
 * shape.
 */
package com.drarelor.android.kit.domain.question;

public class AnswerCommentInfo {

	public int createTime;
	public int updateTime;
	public int opposeCount;
	public String content;
	public int questionId;
	public int supportCount;
	public UserEntity user;
	public ToUserEntity toUser;
	public int id;
	public int isPraise;
    public int commentCount;

	/**
	 * UserEntity and ToUserEntity share the same fields but are distinct types, so a value of one
	 * cannot be assigned to the other.
	 */
	public static class UserEntity {

		public String avatar;
		public int sex;
		public String nickname;
		public int showRole;
		public double score;
		public String name;
		public int id;
		public int isFollow;
	}

	public static class ToUserEntity {

		public String avatar;
		public int sex;
		public String nickname;
		public int showRole;
		public double score;
		public String name;
		public int id;
		public int isFollow;
	}
}
