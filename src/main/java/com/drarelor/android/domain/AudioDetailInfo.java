/*
 * Full view of one audio item: playback url, cover, length, counts, praise flag and publisher.
 */
package com.drarelor.android.domain;

public class AudioDetailInfo {

	public UserEntity user;
	public String url;
	public String desc;
	public String categoryTitle;
	public int state;
	public int id;
	public long publishTime;
	/**
	 * Kept beside publishTime; nothing in this class keeps the two in step.
	 */
	public String publishTimeStr;
	public String title;
	public long length;
	public String coverUrl;
	public int praiseCount;
	public int  playCount;
	public int  viewCount;
	public int  commentCount;
	public int  isPraise;

	public static class UserEntity {
		public String nickname;
		public String name;
		public int sex;
		public int showRole;
		public int id;
		public int score;
		public String avatar;
		public int isFollow;

	}
}
