/*
 * Holds one account's identity, display, token and credential fields, with a flag marking the
 * current account and a readable string form for logging.
 */
package com.drarelor.android.kit.domain;

public class AccountInfo {
	public String type;
	public String uid;
	public String username;
	public String nickname;
	public String  password;
	public String avatar;
	public boolean isCurrent;
	public String accessToken;
	public String openId;
	public String name;
	
	@Override
	public String toString() {
		// Each string field is wrapped in single quotes, so a null field prints as 'null'; the
		// boolean isCurrent is printed without quotes.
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
