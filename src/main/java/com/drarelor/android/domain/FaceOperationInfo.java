/*
 * A user summary: uid, nickname, sex, avatar and showRole.
 */
package com.drarelor.android.domain;

public class FaceOperationInfo {

	public int uid;
	public String nickname;
	public int sex;
	public String avatar;
	public int showRole;
}
