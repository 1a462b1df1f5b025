/*
 * Holds one account's login identity as public fields that other code reads and writes directly;
 * the type field picks the login kind and the other fields carry whatever that kind supplies.
 */
package com.drarelor.android.domain;

public class AccountInfo {
	/**
	 * 登录方式， phone 表示手机登录, qq表示腾讯qq登录, weibo表示新浪微博登录, weixin表示微信登录
	 */
	public String type;
	/**
	 * 过来的用户信息中的uid
	 */
	public String uid;
	/**
	 * 同上
	 */
	public String username;
	/**
	 * 过来的用户信息中的nickname
	 */
	public String nickname;
	/**
	 * 号码的密码
	 */
	public String password;
	/**
	 * 过来的qq、weibo头像
	 */
	public String avatar;
	/**
	 * 是否为当前用户
	 */
	public boolean isCurrent;
	/**
	 * 微博token、或者QQ的AccessToken
	 */
	public String accessToken;
	/**
	 * qq、微博、微信的openId
	 */
	public String openId;
	/**
	 * 它的昵称相当于别名
	 */
	public String name;

	@Override
	public String toString() {
		// Prints every field, password and accessToken included, quoting string values while
		// isCurrent appears bare; null fields print as null.
		return "AccountInfo{" +
				"type='" + type + '\'' +
				", uid='" + uid + '\'' +
				", username='" + username + '\'' +
				", nickname='" + nickname + '\'' +
				", password='" + password + '\'' +
				", avatar='" + avatar + '\'' +
				", isCurrent=" + isCurrent +
				", accessToken='" + accessToken + '\'' +
				", openId='" + openId + '\'' +
				", name='" + name + '\'' +
				'}';
	}
}
