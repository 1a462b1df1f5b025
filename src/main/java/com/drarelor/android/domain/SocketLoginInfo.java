/*
 * Holds socket login credentials, with field names capitalised to match the keys in the sample
 * beside Uid.
 */
package com.drarelor.android.domain;

public class SocketLoginInfo {

	// "Uid":123,"Password":"","OSType":"IOS" ,"Token":"123456"
	public int Uid;
	public String Password;
	public String OSType;
	public String Token;
	/**
	 * 版本号
	 */
	public String Version;
	/**
	 * OSType is not a parameter; the constructor fixes it to "Android".
	 */
	public SocketLoginInfo(int uid, String password, String token,
			String version) {
		super();
		Uid = uid;
		Password = password;
		OSType ="Android";
		Token = token;
		Version = version;
	}
}
