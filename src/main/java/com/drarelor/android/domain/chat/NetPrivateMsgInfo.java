/*
 * Holds one private message: recipient id, content type code, text, creation time and sender
 * details.
 */
package com.drarelor.android.domain.chat;

public class  NetPrivateMsgInfo {

	public int toUid;
	/**
	 * 0 普通文本
	 1 wx表情
	 2 QQ表情
	 10图片
	 */
	public int type;
	public String content;
	public long createTime;
	public FromUserEntity fromUser;

	/**
	 * Because it is static, this class can be created without a NetPrivateMsgInfo instance.
	 */
	public static class FromUserEntity {

		public int id;
		public String name;
		public String nickname;
		public String avatar;
		public int isFollow;
		public int sex;
		/**
		 * The sender score is a double, while ids and flags are ints.
		 */
		public double score;
		public int showRole;
	}
}
