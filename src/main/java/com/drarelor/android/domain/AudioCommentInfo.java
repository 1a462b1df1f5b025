/*
 * One comment on an audio item: the target voiceId, toId, publish time as a long, the text and the
 * poster in user.
 */
package com.drarelor.android.domain;

public class AudioCommentInfo {

	public UserEntity user;
	public int id;
	public int voiceId;
	public int toId;
	public long publishTime;
	public String content;

	public class UserEntity {
		public int id;
		public String name;
		public String nickname;
		public String avatar;
		public int sex;
		public int score;
		public int showRole;
		public int isFollow;

	}
}
