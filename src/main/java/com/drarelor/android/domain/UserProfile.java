package com.drarelor.android.domain;

import java.util.List;

/**
 * @类名:UserProfile.java
 * @包名:com.drarelor.android.domain
 *
 */
public class UserProfile {

	/**
	 * 0是非自己的主页 1是自己的主页
	 */
	public String show_role;
	/**
	 * Ids and counters such as uid, score, following and fans are strings, so numeric use needs
	 * parsing.
	 */
	public String uid;// 用户id
	public String title;
	public String signature;
	public String nickname;
	public String score;//心情指数
	public String sex;
	public String username;
	public String score1;
	public String email;
	public int answerCount;//自己回答的问题数;
	public int bePraisedCount;
	/**
	 * 1是已经关注 0是没有关注
	 */
	public int is_follow;
	public String mobile;
	public String roleId;
	public String birthday;
	public String following;//关注数
	public String fans;//粉丝数
	public String identity;
	public String avatar_bg_url;
	public String avatar256;
	/**
	 * uid : 75
	 * title : 
	 * signature : 
	 * score1 : 
	 * email : 
	 * identity : 
	 * show_role : 1
	 * is_follow : 0
	 * avatar256 : 
	 * sex : 1
	 * nickname : 儿童
	 * score : 95
	 * roleId : 2
	 * birthday : 0
	 * reg_time : 0
	 * pos_province : {"upid":"0","id":"1","name":"北京","level":"1"}
	 * pos_city : {"upid":"1","id":"2","name":"北京","level":"2"}
	 * pos_district : {"upid":"2","id":"19","name":"海淀区","level":"3"}
	 * rank_link : []
	 * expand_info : {"生日":"","qq":""}
	 */
	public String reg_time;
	/**
	 * The three position levels share one shape: upid points to the parent level's id, for example
	 * district 19 has upid 2, the city.
	 */
	public PosProvinceEntity pos_province;
	public PosCityEntity pos_city;
	public PosDistrictEntity pos_district;
	public ExpandInfoEntity expand_info;
	public boolean success;
	public int error_code;
	public String message;
	public String qq;
	public List<UserTagsEntity> userTags;
	/**
	 * Element type is left open because the sample only shows an empty array.
	 */
	public List<?> rank_link;

	/**
	 * upid : 0
	 * id : 1
	 * name : 北京
	 * level : 1
	 */
	public class PosProvinceEntity{
		public String upid;
		public String id;
		public String name;
		public String level;
	}
	/**
	 * upid : 1
	 * id : 2
	 * name : 北京
	 * level : 2
	 */
	public class PosCityEntity{
		public String upid;
		public String id;
		public String name;
		public String level;
	}
	/**
	 * upid : 2
	 * id : 19
	 * name : 海淀区
	 * level : 3
	 */
	public class PosDistrictEntity {
		public String upid;
		public String id;
		public String name;
		public String level;
	}
	/**
	 * 生日 :
	 * qq :
	 */
	public class ExpandInfoEntity {
		/**
		 * The field name is the Chinese key itself, so it binds directly to that JSON key.
		 */
		public String 生日;
		public String qq;
	}

	/**
	 * Inner class, so it cannot be created without a UserProfile instance.
	 */
	public class UserTagsEntity {

		/**
		 * id : 15
		 * pid : 2
		 * title : 心理调节
		 * status : 1
		 * sort : 0
		 */

		public String id;
		public String pid;
		public String title;
		public String status;
		public String sort;
	}
}
