/*
 * Describes one proposer identity choice: ids, a name, an ownership flag, a role and an image
 * source.
 */
package com.drarelor.android.domain;

/**
 * @类名:UserChooseProposerIdentityInfo.java
 * @包名:com.drarelor.android.domain
 * 提出者身份对象
 */
public class UserChooseProposerIdentityInfo {
	public int proposerId;
	public String identityName;
	public boolean isHaveProposer;//是否为拥有法宝
	public int roleId;
	public int src;
	/**
	 * Starting at -10 instead of 0 lets code tell an unassigned status from a real zero.
	 */
	public int status=-10;//求测试用
}
