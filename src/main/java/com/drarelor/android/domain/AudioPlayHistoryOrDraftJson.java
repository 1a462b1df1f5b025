/*
 * One played or drafted audio item, carrying the item's data and its publisher along with list-row
 * state.
 */
package com.drarelor.android.domain;

import com.drarelor.newpack.simplelist.holder.AudioHistoryHolder;

public class AudioPlayHistoryOrDraftJson {

	public UserEntity user;
	public String url;
	public String desc;
	public String coverUrl;
	public int id;
	public long publishTime;
	public int commentCount;
	public int praiseCount;
	public String  title;
	public int length;
	public int viewCount;
	public int playCount;
	public  int isPraise;

	/**
	 * Links the item to its row holder; swipeClick starts at 1 while the delete fields start at 0.
	 */
	public AudioHistoryHolder audioHistoryHolder;
	public int swipeClick=1;
	public int imageDeleteState;
	public int clickDelete;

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
