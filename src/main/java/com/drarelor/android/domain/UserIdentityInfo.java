/*
 * Holds one selectable identity: id, name, image source and two click-state flags.
 */
package com.drarelor.android.domain;

public class UserIdentityInfo {
	public int id;
	public String name;
	public boolean clickImage;//该标识作用是当用户点击image时，在此值的基础上取反
	public int srcId;//选择指定身份的图片
	public boolean isImageClickChander;//该标识为只改变图片
	
}
