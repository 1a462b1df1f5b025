/*
 * Holds three integer account-binding flags, one for each platform.
 */
package com.drarelor.android.domain;

/**
 * @类名:UserAccountBindedInfo.java
 * @包名:com.drarelor.android.domain
 *
 */
public class UserAccountBindedInfo {
	public int sina,qq,weixin;//新浪，qq，微信，,1为已绑定，2为未绑定
}
