/*
 * Full view of one article: body, counts, creation time as a long, the author in user and images
 * in imgList.
 */
package com.drarelor.android.domain;

import java.util.List;

public class ArticleDetailInfo {

	public UserEntity user;
	public int id;
	public String title;
	public String description;
	public String category;
	public String cover;
	public String content;
	public int viewCount;
	public int commentCount;
	public int praiseCount;
	public long createTime;
	public int praised;
	public int favorited;

	public List<ImageEntity> imgList;

	/**
	 * UserEntity and ImageEntity are inner classes and need an enclosing ArticleDetailInfo to be
	 * created directly.
	 */
	public class UserEntity {
		public int id;
		public String name;
		public String nickname;
		public String avatar;
		public int sex;
		public int score;
		public String showRole;
		public int isFollow;

	}

	public class ImageEntity {
		public String src;
		public String poc;

	}
}
